/*
 * Finishes showing a web ad once its page has loaded: it shows the ad dialog, starts the optional
 * auto-close timer, reveals the web view and dismisses the loading dialog. When the page follows a
 * link, the link is handed to an outside app and the ad screen closes. It works entirely through
 * the package-private state that Ads1373232459.showAd set up.
 */
package com.mm1373232459.android;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	final Ads1373232459 adActivity;

	AdWebViewClient (Ads1373232459 aActivity) {
		super();
		adActivity = aActivity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) { 
		if(adActivity.adDialog != null) {
			adActivity.adDialog.show();
			// The deadline is counted in uptime from page finish, so timeout 5 closes the screen
			// 5000 ms later; 0, the value left when no timeout parsed, posts nothing.
			if(adActivity.timeoutSeconds > 0) adActivity.handler.postAtTime(adActivity.closeRunnable, SystemClock.uptimeMillis()+(adActivity.timeoutSeconds*1000));
		}
        if(adActivity.handler != null && adActivity.contentView != null) adActivity.contentView.setVisibility(View.VISIBLE);
    	try {
			if(adActivity.loadingDialog != null) {
				adActivity.loadingDialog.dismiss();
			}
		} catch (Exception e) {
			Constants.sendException(e);
		}
        super.onPageFinished(view, url);
    }

	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			if(adActivity.loadingDialog != null) {
				adActivity.loadingDialog.dismiss();
			}
		} catch (Exception e) {
			Constants.sendException(e);
		}
		boolean success = false;
    	try {
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adActivity.startActivity(myIntent);
			adActivity.finish();
			success = true;
		} catch (Throwable t) {
			Constants.sendException(t);
		}
    	// True only when a viewer started, so the WebView skips the link; false lets the web view
    	// load the link in place.
    	return success;
    }

}
