// Stand-in for the AdMob SDK (not served here): an interstitial that displays nothing and
// reports itself closed when shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	AdListener mAdListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * Displays nothing and calls onAdClosed at once, unlike AdMob, which shows the loaded ad.
	 */
	public void show() {
		if (mAdListener != null) {
			mAdListener.onAdClosed();
		}
	}
}
