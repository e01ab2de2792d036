/*
 * Uncaught-exception handler that only clears the banner view's workerThread field and drops the
 * exception.
 */
package com.mm1373232459.android;

class ResetExceptionHandler implements Thread.UncaughtExceptionHandler {
	final BannerAdView1373232459 bannerView;

	ResetExceptionHandler(BannerAdView1373232459 aBannerView) {
		super();
		bannerView = aBannerView;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		bannerView.workerThread = null;
	}
}
