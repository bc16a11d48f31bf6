/*
 * Keeps a static reference to the running Application so that static helpers such as
 * WallpaperSupport and ReleaseFlags get a context; it is null until onCreate runs.
 */
package com.mivorio.dev660614.app790717;

import android.app.Application;

public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    /** Returns the running application, set once it is created. */
    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
