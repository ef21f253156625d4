// Stand-in for the AdMob SDK: an empty banner view; no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads nothing, unlike AdMob's AdView, which fetches a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
