/*
 * Shared logging, ad server lookup and blocking HTTP fetch for the ad code.
 */
package com.mm1373232459.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

final class Constants {
	static final String TAG = "Ads1373232459";
	static final String ANDROID_PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
	static final String ANDROID_INTENT_ACTION_CALL = "android.intent.action.CALL";

	static void sendException(Throwable t) {
		Log.w(TAG, t);
	}

	static String adServer(Context context) throws PackageManager.NameNotFoundException {
		// Paths such as banner are appended with no separator, so the value must end with a slash;
		// a missing meta-data block or key makes the lookup or the request fail.
		return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("ad_server");
	}

	static String request(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the whole body while blocking, so callers must run off the main thread.
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
