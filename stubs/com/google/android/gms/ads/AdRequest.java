// Stand-in for the AdMob SDK (not served here): only what MyLibUtil calls.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
