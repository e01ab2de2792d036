/*
 * Handles a dialog button that shows another ad. It removes the pending closeRunnable and records
 * the click through Service1373232459 with the activity's intent extras. It then passes the type,
 * id, title and text to showAd.
 */
package com.mm1373232459.android;

import android.content.DialogInterface;
import android.content.Intent;

class ShowAdClickListener implements DialogInterface.OnClickListener {
	final Ads1373232459 adActivity;
	final String adId;
	final String adTitle;
	final String adText;
	final String adType;

	ShowAdClickListener (Ads1373232459 aActivity, String aAdType, String aAdId, String aAdTitle, String aAdText) {
		super();
		adActivity = aActivity;
		adType = aAdType;
		adId = aAdId;
		adTitle = aAdTitle;
		adText = aAdText;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(adActivity.handler != null) adActivity.handler.removeCallbacks(adActivity.closeRunnable);
		Intent service = new Intent(adActivity, Service1373232459.class);
		service.putExtra("type", "clicked");
		SetPreferences1373232459.setTimeOfClick(adActivity);
		service.putExtras(adActivity.getIntent());
		adActivity.startService(service);
		// Unlike the other click listeners, this one does not finish the activity; showAd takes
		// over.
		adActivity.showAd(adType,adId,adTitle,adText);
	}
}
