/*
 * Robolectric tests that start the report service and wait for its background request. They check
 * the encoded query a local AdServer receives and the warning that is logged when nothing is
 * listening.
 */
package com.mm1373232459.android;

import static com.mm1373232459.android.TestSupport.until;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class Service1373232459Test {
	static void click(String creativeId) {
		Intent intent = new Intent().putExtra("type", "clicked").putExtra("creativeid", creativeId);
		// startCommand hands the intent to the service's worker thread, so callers must poll for
		// the result.
		Robolectric.buildService(Service1373232459.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void reportsClicksWithEncodedCreativeId() throws Exception {
		AdServer server = new AdServer(8089, new ArrayList<>());
		try {
			click("7");
			// Form encoding turns the space into + and & into %26.
			click("a b&c");
			until(() -> server.requests.contains("/clicked?creativeid=7") && server.requests.contains("/clicked?creativeid=a+b%26c"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void logsWhenServerIsDown() throws Exception {
		// No server is started here, so the request fails and is logged under TAG.
		click("7");
		until(() -> !ShadowLog.getLogsForTag(Constants.TAG).isEmpty());
	}
}
