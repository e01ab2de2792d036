/*
 * Push box action that records a click for one creative through Service1373232459 and then shows
 * an ad by type, id, title and text in the same activity.
 */
package com.mm1373232459.android;

import android.content.Intent;

class ShowAdRunnable implements Runnable{
	final Ads1373232459.PushBoxInterface pushBox;
    final String creativeId;
    final String adType;
    final String adId;
    final String adTitle;
    final String adText;

	ShowAdRunnable(Ads1373232459.PushBoxInterface aPushBox, String aCreativeId, String aAdType, String aAdId, String aAdTitle, String aAdText) {
		super();
		pushBox = aPushBox;
    	creativeId = aCreativeId;
    	adType = aAdType;
    	adId = aAdId;
    	adTitle = aAdTitle;
    	adText = aAdText;
	}

	@Override
	public void run() {
		Intent service = new Intent(pushBox.activity, Service1373232459.class);
		service.putExtra("type", "clicked");
		service.putExtra("creativeid",creativeId);
		SetPreferences1373232459.setTimeOfClick(pushBox.activity);
		// Only the creative id and click type are sent; unlike the URL runnables, this one does
		// not copy the activity's intent extras.
		pushBox.activity.startService(service);
		pushBox.activity.showAd(adType,adId,adTitle,adText);
	}
}
