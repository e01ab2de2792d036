/*
 * Reports an ad event on the service's worker thread as a GET to the server plus type plus
 * ?creativeid= and the encoded id; for example, clicked with a b&c gives
 * clicked?creativeid=a+b%26c. Failures are only logged.
 */
package com.mm1373232459.android;

import android.app.IntentService;
import android.content.Intent;

import java.net.URLEncoder;

public class Service1373232459 extends IntentService {
	public Service1373232459() {
		super("Service1373232459");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			Constants.request(Constants.adServer(this) + intent.getStringExtra("type") + "?creativeid=" + URLEncoder.encode(intent.getStringExtra("creativeid"), "UTF-8"));
		} catch (Throwable t) {
			Constants.sendException(t);
		}
	}
}
