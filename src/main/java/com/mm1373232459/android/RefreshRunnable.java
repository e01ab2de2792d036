/*
 * Posted task that asks the banner view to load a new ad through refreshAd.
 */
package com.mm1373232459.android;

class RefreshRunnable implements Runnable{
	final BannerAdView1373232459 bannerView;

	RefreshRunnable(BannerAdView1373232459 aBannerView) {
		super();
		bannerView = aBannerView;
	}

	@Override
	public void run() {
		bannerView.refreshAd();
	}
}
