// Stand-in for the ad network, which this build can't have: no ad is loaded, the layouts stay empty.
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {

    private AdLoader() {
    }

    public static void loadBanner(Activity activity, LinearLayout layout, AdSettings.AdPosition position) {
    }

    public static void onActivityCreated() {
    }

    public static void onInterstitialFinished() {
    }
}
