// Stand-in for the ad network's interstitial, which this build can't have: it never has an ad.
package com.mivorio.dev660614.app790717;

import android.app.Activity;

public final class Interstitial extends InterstitialHelperBase {

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean isAdAvailable() {
        return false;
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected boolean showAd(Activity activity) {
        return false;
    }

    @Override
    protected int getState() {
        return AdState.IDLE;
    }
}
