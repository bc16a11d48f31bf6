/*
 * Only the interstitial's callback calls startActivity, so a start happens whenever the helper
 * runs that callback.
 */
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    /**
     * Not final, so code in this package can swap in another InterstitialHelperBase.
     */
    static InterstitialHelperBase interstitial = new Interstitial();

    private ActivityLauncher() {
    }

    /** Starts the screen once the interstitial is done, at once when there is no ad. */
    public static void start(final Activity activity, final Intent intent) {
        interstitial.showWithCallback(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
