/*
 * Ad screen that turns its launch extras into a dialog. A web ad loads its page behind a loading
 * dialog, while call, app and other types get a dialog with Exit and an action button. It owns the
 * state that AdWebViewClient, the button listeners and the runnables act on, and its pushBox
 * bridge lets page script call back into it. onCreate must run first, because it creates the
 * handler and close task that the rest use.
 */
package com.mm1373232459.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;

public class Ads1373232459 extends Activity {
	/**
	 * Created by showAd, but for web ads shown only by AdWebViewClient once the page finishes.
	 */
	Dialog adDialog;
	Dialog loadingDialog;
	View contentView;
	Handler handler;
	Runnable closeRunnable;
	int timeoutSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created on the main thread, so everything posted to it, including bridge calls from page
		// script, runs there.
		handler = new Handler();
		closeRunnable = new FinishRunnable(new PushBoxInterface(this));
		Intent intent = getIntent();
		try {
			// A missing or non-numeric timeout throws here and leaves timeoutSeconds at 0, which
			// turns off auto-close.
			timeoutSeconds = Integer.parseInt(intent.getStringExtra("timeout"));
		} catch (Throwable t) {
			// ignore
		}
		showAd(intent.getStringExtra("adtype"), intent.getStringExtra("adid"), intent.getStringExtra("title"), intent.getStringExtra("text"));
	}

	void showAd(String adType, String adId, String adTitle, String adText) {
		CancelDismissListener cancel = new CancelDismissListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(adTitle).setOnCancelListener(cancel);
		if ("web".equals(adType)) {
			WebView webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.addJavascriptInterface(new PushBoxInterface(this), "pushBox");
			webView.setWebViewClient(new AdWebViewClient(this));
			// Kept hidden until onPageFinished reveals it, so a half-loaded page is never seen.
			webView.setVisibility(View.INVISIBLE);
			// Each web showAd call replaces this, so it always names the newest web view.
			contentView = webView;
			adDialog = builder.setView(webView).setPositiveButton("Close", new FinishClickListener(this)).create();
			// The loading dialog can be cancelled and shares the ad dialog's cancel listener, so
			// backing out while loading takes the same path.
			loadingDialog = ProgressDialog.show(this, adTitle, adText, true, true, cancel);
			// For web ads, adId is the page URL.
			webView.loadUrl(adId);
			return;
		}
		// The remaining types read their other fields straight from the launch intent rather than
		// from parameters.
		Intent intent = getIntent();
		builder.setMessage(adText).setNegativeButton("Exit", new ExitClickListener(this));
		if ("call".equals(adType)) {
			builder.setPositiveButton("Call", new DialClickListener(this, intent.getStringExtra("url"), adId));
		} else if ("app".equals(adType)) {
			JSONArray extras = null;
			try {
				// Bad or missing JSON leaves extras null; the app test expects the component to
				// start without extras in that case.
				extras = new JSONArray(intent.getStringExtra("extras"));
			} catch (Throwable t) {
				// ignore
			}
			builder.setPositiveButton("Open", new ComponentLaunchClickListener(this, adId, intent.getStringExtra("package"), extras, intent.getStringExtra("flags")));
		} else {
			// Any other type, such as box, offers Show, and the box test expects adId to load as a
			// web ad after it is pressed.
			builder.setPositiveButton("Show", new ShowAdClickListener(this, "web", adId, adTitle, adText));
		}
		// Non-web ads are shown at once, with no loading stage.
		adDialog = builder.show();
	}

	void reportClick(final String url) {
		// Runs off the main thread because the request blocks on network I/O; failures are only
		// logged.
		new Thread() {
			@Override
			public void run() {
				try {
					Constants.request(url);
				} catch (Throwable t) {
					Constants.sendException(t);
				}
			}
		}.start();
	}

	/**
	 * Exposed to page script as pushBox. Its methods are called on a WebView thread, so each one
	 * only posts a runnable to the main-thread handler.
	 */
	static class PushBoxInterface {
		final Ads1373232459 activity;

		PushBoxInterface(Ads1373232459 aActivity) {
			super();
			activity = aActivity;
		}

		@JavascriptInterface
		public void call(String callFlag, String creativeId, String url, String phone) {
			activity.handler.post(new CallPhoneRunnable(this, callFlag, creativeId, url, phone));
		}

		@JavascriptInterface
		public void close() {
			activity.handler.post(new FinishRunnable(this));
		}

		@JavascriptInterface
		public void openUrl(String creativeId, String url) {
			activity.handler.post(new OpenUrlRunnable(this, creativeId, url));
		}

		@JavascriptInterface
		public void viewUrl(String creativeId, String url) {
			activity.handler.post(new ViewUrlRunnable(this, creativeId, url));
		}

		@JavascriptInterface
		public void showAd(String creativeId, String adType, String adId, String adTitle, String adText) {
			activity.handler.post(new ShowAdRunnable(this, creativeId, adType, adId, adTitle, adText));
		}
	}
}
