/*
 * Text banner that fetches an ad on a worker thread, shows its title on the main thread, refetches
 * every 60 seconds and opens the ad screen when tapped. workerThread blocks overlapping fetches,
 * and ad stays null until one loads.
 */
package com.mm1373232459.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

public class BannerAdView1373232459 extends TextView implements View.OnClickListener {
	final Handler handler = new Handler();
	volatile Thread workerThread;
	BannerAd ad;

	public BannerAdView1373232459(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		setOnClickListener(this);
		refreshAd();
	}

	void refreshAd() {
		// A fetch that is already running makes this call a no-op.
		if (workerThread != null) return;
		workerThread = new Thread() {
			@Override
			public void run() {
				Runnable update = new HideViewRunnable(BannerAdView1373232459.this);
				try {
					String body = Constants.request(Constants.adServer(getContext()) + "banner");
					// An empty body means there is no ad; in that case, and on any failure, the
					// hide runnable is posted instead.
					if (body.trim().length() > 0) {
						final BannerAd next = new BannerAd(new JSONObject(body));
						update = new Runnable() {
							@Override
							public void run() {
								ad = next;
								setText(next.values.getString("title"));
								setVisibility(VISIBLE);
							}
						};
					}
				} catch (Throwable t) {
					Constants.sendException(t);
				}
				handler.post(update);
				handler.postDelayed(new RefreshRunnable(BannerAdView1373232459.this), 60000);
				// Cleared last, so the next scheduled refresh can start a new fetch.
				workerThread = null;
			}
		};
		workerThread.setUncaughtExceptionHandler(new ResetExceptionHandler(this));
		workerThread.start();
	}

	@Override
	public void onClick(View view) {
		if (ad == null) return;
		Intent intent = new Intent(getContext(), Ads1373232459.class);
		// This flag is needed because the view's context need not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(ad.values);
		getContext().startActivity(intent);
	}
}
