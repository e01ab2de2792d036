/*
 * Task that does nothing when run; it only keeps a reference to the banner view.
 */
package com.mm1373232459.android;

class NoOpRunnable implements Runnable{
	final BannerAdView1373232459 bannerView;

	NoOpRunnable(BannerAdView1373232459 aBannerView) {
		super();
		bannerView = aBannerView;
	}

	@Override
	public void run() {
		// no op
	}
}
