/*
 * Handles a dialog button that launches a named activity in another package. It records the click
 * through Service1373232459, builds an explicit intent with extras and flags taken from ad data,
 * starts it and finishes the ad activity.
 */
package com.mm1373232459.android;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

class ComponentLaunchClickListener implements DialogInterface.OnClickListener {
	final Ads1373232459 adActivity;
	final String componentClass;
	final String packageName;
	final JSONArray extrasArray;
	final String flags;

	ComponentLaunchClickListener (Ads1373232459 aActivity, String aComponentClass, String aPackageName, JSONArray aExtras, String aFlags) {
		super();
		adActivity = aActivity;
		componentClass = aComponentClass;
		packageName = aPackageName;
		extrasArray = aExtras;
		flags = aFlags;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Removes the pending closeRunnable first so it cannot fire while the click is handled.
		if(adActivity.handler != null) adActivity.handler.removeCallbacks(adActivity.closeRunnable); 
		
		// With no component class the click does nothing and the activity stays open.
		if(null != componentClass) {
			Intent service = new Intent(adActivity, Service1373232459.class);
			service.putExtra("type", "clicked");
			SetPreferences1373232459.setTimeOfClick(adActivity);
			service.putExtras(adActivity.getIntent());
			adActivity.startService(service);
			
			Intent startClassIntent = new Intent(Intent.ACTION_VIEW);
			startClassIntent.setComponent(new ComponentName(packageName,componentClass));
			try {
				if(null != extrasArray) {
					// Each element needs string "key" and "value" fields; a malformed element ends
					// the loop and keeps the extras added before it.
					for(int i=0;i<extrasArray.length();i++) {
						JSONObject extra = extrasArray.getJSONObject(i);
						startClassIntent.putExtra(extra.getString("key"), extra.getString("value"));
					}
				}
			} catch (Throwable t) {
				// ignore
			}
			// flags is a decimal string, e.g. "268435456" becomes 0x10000000; unparseable text
			// leaves 0, so no flags are set.
			int flagsInt = 0;
			if(flags!=null) {
				try {
					flagsInt = Integer.parseInt(flags);
				} catch (Throwable t) {
					// ignore
				}
			}
			if(flagsInt != 0) startClassIntent.setFlags(flagsInt);
			try {
				adActivity.startActivity(startClassIntent);
			} catch (Throwable t) {
				// ignore
			}
			adActivity.finish();
		}
	}
}
