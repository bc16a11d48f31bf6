/*
 * Static helpers for sharing the app and for asking whether it may set a wallpaper.
 */
package com.mivorio.dev660614.app790717;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class ReleaseFlags {

    private ReleaseFlags() {
    }

    /** A chooser sharing the app's name and its store page. */
    public static Intent createShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The app name plus a store link built from the package name.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }

    /** True when the device won't let this app set a wallpaper. */
    public static boolean isWallpaperDisabled() {
        // Before API 23 neither check below exists, so wallpaper counts as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // Requires MivorioApplication.onCreate to have run, since getInstance returns null before
        // it.
        WallpaperManager wm = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // isSetWallpaperAllowed needs API 24.
        return !wm.isWallpaperSupported()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !wm.isSetWallpaperAllowed());
    }
}
