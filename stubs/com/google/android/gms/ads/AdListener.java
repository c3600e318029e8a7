// Stand-in for the AdMob SDK (not served here): only what MyLibUtil calls.
package com.google.android.gms.ads;

/**
 * Only onAdClosed is here, unlike AdMob's AdListener, which has more callbacks.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
