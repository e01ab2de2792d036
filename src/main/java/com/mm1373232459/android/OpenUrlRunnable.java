/*
 * Push box action that records a click with its creative id and the activity's intent extras, then
 * opens the URL in whatever app handles it. Last, it removes the pending closeRunnable and
 * finishes the activity.
 */
package com.mm1373232459.android;

import android.content.Intent;
import android.net.Uri;

class OpenUrlRunnable implements Runnable {
	final Ads1373232459.PushBoxInterface pushBox;
	final String creativeId;
	final String url;

	OpenUrlRunnable(Ads1373232459.PushBoxInterface aPushBox, String aCreativeId, String aUrl) {
		super();
		pushBox = aPushBox;
    	creativeId = aCreativeId;
    	url = aUrl;
	}

	@Override
	public void run() {
		Intent service = new Intent(pushBox.activity, Service1373232459.class);
		service.putExtra("type", "clicked");
		SetPreferences1373232459.setTimeOfClick(pushBox.activity);
		service.putExtra("creativeid",creativeId);
		// putExtras runs after creativeid is set, so a creativeid extra already in the activity's
		// intent replaces this one.
		service.putExtras(pushBox.activity.getIntent());
		pushBox.activity.startService(service);
		try {
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pushBox.activity.startActivity(myIntent);
		} catch (Throwable t) {
			// ignore
		}
		// Reached even when the URL cannot be opened, because the try block swallows every
		// Throwable.
		pushBox.activity.handler.removeCallbacks(pushBox.activity.closeRunnable);
		pushBox.activity.finish();
	}
}
