/*
 * Base for interstitial ad helpers. Subclasses report the ad's state and whether it is available,
 * and showWithCallback stores an action to run when the ad is finished with. The action runs at
 * once when the state is idle, when no ad is available or when it has failed; otherwise it waits
 * for onAdClosed or onAdFailed. AdLoader.onInterstitialFinished is notified on each of these
 * paths. The static fields are shared across all helpers.
 */
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	static Context appContext;
	static AudioServiceReceiver audioReceiver;
	static AudioItem lastAudioItem;
	static boolean awaitingAudioRestore;

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// For a Paused playback state, and only while a restore is awaited, this stores the
			// parcelable audio item and clears the flag.
			if (intent != null) {
				if (("").equals(intent.getAction())) {
					String intentExtra =  intent.getStringExtra("");
					AudioPlayer.PlaybackState theState = AudioPlayer.PlaybackState.valueOf(intentExtra);
					switch (theState) {
						case Paused:
							if (awaitingAudioRestore) {
								lastAudioItem = intent.getParcelableExtra("");
								awaitingAudioRestore = false;
							}

							break;

						default:
							break;
					}
				}
			}
		}
	}

	private Runnable pendingAction;

	protected abstract boolean isReady();

	protected abstract boolean isAdAvailable();

	protected abstract void loadAd();

	protected abstract boolean showAd(Activity activity);

	protected abstract int getState();

	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			// Clearing the action after it runs keeps a later close or fail callback from running
			// it again.
			pendingAction = null;
		}
	}

	public final boolean showWithCallback(Runnable action) {
		pendingAction = action;

		// In the idle state the action runs immediately, yet the method still returns whether an
		// ad is available.
		if (getState() == AdState.IDLE) {
			runPendingAction();
			AdLoader.onInterstitialFinished();
			return isAdAvailable();
		}

		boolean shown = isAdAvailable();

		if (!shown || getState() == AdState.FAILED) {
			runPendingAction();
			AdLoader.onInterstitialFinished();
		}

		return shown;
	}

	protected final void onAdClosed() {
		if (getState() == AdState.OPENED || getState() == AdState.CLOSED) {
			runPendingAction();
		}
		AdLoader.onInterstitialFinished();
	}

	protected final void onAdFailed() {
		if (getState() == AdState.CLOSED || getState() == AdState.FAILED) {
			runPendingAction();
		}

		AdLoader.onInterstitialFinished();
	}

	protected void onAdDismissed() {
	}

	boolean adsEnabled = true;
}
