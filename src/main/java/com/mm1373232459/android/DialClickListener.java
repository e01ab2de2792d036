/*
 * Handles a dial button in the ad dialog. It records the click through Service1373232459 with the
 * activity's own extras, reports the click URL if one is given, and opens the dialer with the
 * phone number. It then removes the pending closeRunnable and finishes.
 */
package com.mm1373232459.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialClickListener implements DialogInterface.OnClickListener {
	final Ads1373232459 adActivity;
	final String url;
	final String phone;

	DialClickListener (Ads1373232459 aActivity, String aUrl, String aPhone) {
		super();
		adActivity = aActivity;
		url = aUrl;
		phone = aPhone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent service = new Intent(adActivity, Service1373232459.class);
		service.putExtra("type", "clicked");
		SetPreferences1373232459.setTimeOfClick(adActivity);
		service.putExtras(adActivity.getIntent());
		adActivity.startService(service);
		try {
			// Only null is skipped; an empty URL is still passed to reportClick.
			if(url!=null) adActivity.reportClick(url);
			Uri u = Uri.parse("tel:"+phone);
			Intent call = new Intent(Intent.ACTION_DIAL,u);
			adActivity.startActivity(call);
		} catch (Throwable t) {
			// ignore
		}
		if(adActivity.handler != null) adActivity.handler.removeCallbacks(adActivity.closeRunnable);
		adActivity.finish();
	}
}
