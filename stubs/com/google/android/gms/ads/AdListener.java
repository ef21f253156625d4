// Stand-in for the AdMob SDK: no ad network is reached.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
