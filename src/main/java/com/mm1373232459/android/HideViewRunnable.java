/*
 * Posted task that hides the banner view with GONE, so it also stops taking layout space.
 */
package com.mm1373232459.android;

import android.view.View;

class HideViewRunnable implements Runnable {
	final BannerAdView1373232459 bannerView;

	HideViewRunnable(BannerAdView1373232459 aBannerView) {
		super();
		bannerView = aBannerView;
	}

	@Override
	public void run() {
		bannerView.setVisibility(View.GONE);
    }
}
