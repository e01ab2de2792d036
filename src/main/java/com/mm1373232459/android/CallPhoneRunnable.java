/*
 * Handles a click on a call-type ad: it records the click time, tells Service1373232459 about the
 * click with its creative id, reports the click URL if one is given, then opens the phone app for
 * the number and finishes the ad activity. When callFlag is "true" and CALL_PHONE is granted, it
 * places the call directly with the call action. Otherwise it opens the dialer with the number
 * filled in. All three branches run the same steps except for the intent action.
 */
package com.mm1373232459.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

class CallPhoneRunnable implements Runnable {
	final Ads1373232459.PushBoxInterface pushBox;
	final String callFlag;
	final String creativeId;
	final String url;
	final String phone;

	CallPhoneRunnable(Ads1373232459.PushBoxInterface aPushBox, String aCallFlag, String aCreativeId, String aUrl, String aPhone) {
		super();
		pushBox = aPushBox;
    	callFlag = aCallFlag;
    	creativeId = aCreativeId;
    	url = aUrl;
    	phone = aPhone;
	}

	@Override
	public void run() {
		// Only the exact string "true" counts here; null or any other value, such as "TRUE", goes
		// to the dial branch.
		if("true".equals(callFlag)) {
			// Checks the grant at run time through the package manager, so a missing CALL_PHONE
			// permission leads to dialing instead of a failed call.
			if(pushBox.activity.getPackageManager().checkPermission(Constants.ANDROID_PERMISSION_CALL_PHONE, pushBox.activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				Intent service = new Intent(pushBox.activity, Service1373232459.class);
				service.putExtra("type", "clicked");
				service.putExtra("creativeid",creativeId);
				SetPreferences1373232459.setTimeOfClick(pushBox.activity);
				pushBox.activity.startService(service);
				try {
					// Empty or null URLs are skipped, so no click report is sent for them.
					if(url != null && url.length()>0) pushBox.activity.reportClick(url);
					Uri u = Uri.parse("tel:"+phone);
					Intent call = new Intent(Constants.ANDROID_INTENT_ACTION_CALL,u);
					pushBox.activity.startActivity(call);
				} catch (Throwable t) {
					// ignore
				}
				// Runs even when reporting or starting the call throws, because the try block
				// swallows every Throwable.
				pushBox.activity.finish();
			} else {
				Intent service = new Intent(pushBox.activity, Service1373232459.class);
				service.putExtra("type", "clicked");
				service.putExtra("creativeid",creativeId);
				SetPreferences1373232459.setTimeOfClick(pushBox.activity);
				pushBox.activity.startService(service);
				try {
					if(url != null && url.length()>0) pushBox.activity.reportClick(url);
					Uri u = Uri.parse("tel:"+phone);
					Intent call = new Intent(Intent.ACTION_DIAL,u);
					pushBox.activity.startActivity(call);
				} catch (Throwable t) {
					// ignore
				}
				pushBox.activity.finish();
			}
		} else {
			Intent service = new Intent(pushBox.activity, Service1373232459.class);
			service.putExtra("type", "clicked");
			service.putExtra("creativeid",creativeId);
			SetPreferences1373232459.setTimeOfClick(pushBox.activity);
			pushBox.activity.startService(service);
			try {
				if(url != null && url.length()>0) pushBox.activity.reportClick(url);
				Uri u = Uri.parse("tel:"+phone);
				Intent call = new Intent(Intent.ACTION_DIAL,u);
				pushBox.activity.startActivity(call);
			} catch (Throwable t) {
				// ignore
			}
			pushBox.activity.finish();
		}
	}
}
