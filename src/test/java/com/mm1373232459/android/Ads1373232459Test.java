/*
 * Robolectric tests that start the ad screen with chosen extras, press its dialog buttons or drive
 * its web view and pushBox bridge. They then check which activities and services were started,
 * which requests a local AdServer saw, and whether the screen is finishing. Background reports are
 * polled with until, while main-thread work is run with idle or by advancing the looper clock.
 */
package com.mm1373232459.android;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static com.mm1373232459.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class Ads1373232459Test {
	static final String PAGE = "http://localhost:8089/page";
	static final String LINK = "http://localhost:8089/more";
	AdServer server;

	@Before
	public void startServer() throws Exception {
		// A fresh server on port 8089 for each test lets tracking URLs be checked in its request
		// log.
		server = new AdServer(8089, new ArrayList<>());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Extras come as key, value pairs; setup runs the activity through create, start and resume,
	 * so its dialog is already up.
	 */
	static Ads1373232459 open(String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ads1373232459.class);
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(Ads1373232459.class, intent).setup().get();
	}

	static Ads1373232459 click(Ads1373232459 ads, int which) {
		((AlertDialog) ads.adDialog).getButton(which).performClick();
		// Drains the looper so that whatever the button posted has run before the checks.
		idle();
		return ads;
	}

	static WebView web(Ads1373232459 ads) {
		return (WebView) ads.contentView;
	}

	static Ads1373232459 loaded(Ads1373232459 ads) {
		// Fakes the page finishing, which is what shows the dialog of a web ad.
		shadowOf(web(ads)).getWebViewClient().onPageFinished(web(ads), PAGE);
		return ads;
	}

	static Ads1373232459.PushBoxInterface pushBox(Ads1373232459 ads) {
		return (Ads1373232459.PushBoxInterface) shadowOf(web(ads)).getJavascriptInterface("pushBox");
	}

	static void assertStarted(String action, String data) {
		// Takes the next recorded start, so successive calls check starts in order.
		Intent intent = nextActivity();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	@Test
	public void callAdDialsReportsAndFinishes() throws Exception {
		// The call button is expected to dial the adid number, report a click for creativeid 7,
		// stamp timeOfClick, hit the url extra in the background and close the screen.
		Ads1373232459 ads = click(open("adtype", "call", "adid", "555", "creativeid", "7", "url", "http://localhost:8089/track?c=7"), BUTTON_POSITIVE);
		assertStarted(Intent.ACTION_DIAL, "tel:555");
		Intent service = nextService();
		assertEquals(Service1373232459.class.getName(), service.getComponent().getClassName());
		assertEquals("clicked", service.getStringExtra("type"));
		assertEquals("7", service.getStringExtra("creativeid"));
		assertTrue(ads.getSharedPreferences(Constants.TAG, 0).getLong("timeOfClick", 0) > 0);
		// Polled because the tracking request runs on its own thread.
		until(() -> server.requests.contains("/track?c=7"));
		assertTrue(ads.isFinishing());
	}

	@Test
	public void exitAndBackFinish() {
		// Exit finishes directly; back on the dialog cancels it, which also finishes.
		assertTrue(click(open("adtype", "call"), BUTTON_NEGATIVE).isFinishing());
		Ads1373232459 ads = open("adtype", "call");
		ads.adDialog.onBackPressed();
		idle();
		assertTrue(ads.isFinishing());
	}

	@Test
	public void appAdStartsComponentWithExtrasAndFlags() {
		ComponentName component = new ComponentName("com.example", "com.example.Main");
		// Flags arrive as a decimal string and must come out as the intent's exact flag set; each
		// JSON object's key and value becomes a string extra.
		assertTrue(click(open("adtype", "app", "adid", "com.example.Main", "package", "com.example", "extras", "[{\"key\":\"k\",\"value\":\"v\"}]", "flags", "268435456"), BUTTON_POSITIVE).isFinishing());
		Intent app = nextActivity();
		assertEquals(component, app.getComponent());
		assertEquals("v", app.getStringExtra("k"));
		assertEquals(268435456, app.getFlags());
		// Invalid extras JSON still launches the component, only without extras.
		click(open("adtype", "app", "adid", "com.example.Main", "package", "com.example", "extras", "not json"), BUTTON_POSITIVE);
		app = nextActivity();
		assertEquals(component, app.getComponent());
		assertNull(app.getExtras());
		// From here on, an unresolvable component makes startActivity throw, and the screen must
		// still finish.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(click(open("adtype", "app", "adid", "com.example.Main", "package", "com.example"), BUTTON_POSITIVE).isFinishing());
	}

	@Test
	public void boxShowOpensWebAd() {
		// An unknown type such as box offers Show, which loads adId into a web view.
		assertEquals(PAGE, shadowOf(web(click(open("adtype", "box", "adid", PAGE), BUTTON_POSITIVE))).getLastLoadedUrl());
	}

	@Test
	public void webAdShowsOnceLoadedAndClosesAfterTimeout() {
		// With a 5 second timeout, the loading dialog shows and the page stays hidden until it has
		// loaded.
		Ads1373232459 ads = open("adtype", "web", "adid", PAGE, "timeout", "5");
		assertTrue(ads.loadingDialog.isShowing());
		assertEquals(View.INVISIBLE, ads.contentView.getVisibility());
		loaded(ads);
		assertTrue(ads.adDialog.isShowing());
		assertFalse(ads.loadingDialog.isShowing());
		assertEquals(View.VISIBLE, ads.contentView.getVisibility());
		// The close is timed from page finish, so at 4 s the screen is still open and at 5 s it is
		// finishing.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(ads.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ads.isFinishing());
		// Without a timeout extra there is no auto-close, even an hour later.
		ads = loaded(open("adtype", "web", "adid", PAGE));
		shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
		assertFalse(ads.isFinishing());
	}

	@Test
	public void webAdLinkOpensAndFinishes() {
		Ads1373232459 ads = open("adtype", "web", "adid", PAGE);
		// Following a link hands it to a viewer and closes the ad.
		shadowOf(web(ads)).getWebViewClient().shouldOverrideUrlLoading(web(ads), LINK);
		assertStarted(Intent.ACTION_VIEW, LINK);
		assertTrue(ads.isFinishing());
	}

	@Test
	public void webAdCloseFinishes() {
		assertTrue(click(loaded(open("adtype", "web", "adid", PAGE)), BUTTON_POSITIVE).isFinishing());
	}

	@Test
	public void pushBoxCallCallsOrDialsReportsAndFinishes() throws Exception {
		Ads1373232459 ads = open("adtype", "web", "adid", PAGE);
		// With the call flag true and CALL_PHONE granted, the number is called directly and the
		// click is reported.
		pushBox(ads).call("true", "9", "http://localhost:8089/track?c=9", "555");
		idle();
		assertStarted(Intent.ACTION_CALL, "tel:555");
		assertEquals("9", nextService().getStringExtra("creativeid"));
		until(() -> server.requests.contains("/track?c=9"));
		assertTrue(ads.isFinishing());
		ads = open("adtype", "web", "adid", PAGE);
		// Emptying the requested permissions makes the same call fall back to the dialer.
		shadowOf(ads.getPackageManager()).getInternalMutablePackageInfo(ads.getPackageName()).requestedPermissions = new String[0];
		pushBox(ads).call("true", "9", "", "555");
		idle();
		assertStarted(Intent.ACTION_DIAL, "tel:555");
	}

	@Test
	public void pushBoxCloseFinishes() {
		Ads1373232459 ads = open("adtype", "web", "adid", PAGE);
		pushBox(ads).close();
		idle();
		assertTrue(ads.isFinishing());
	}

	@Test
	public void pushBoxOpenUrlAndViewUrlOpenTheUrl() {
		Ads1373232459 opened = open("adtype", "web", "adid", PAGE);
		// Both bridge methods only post work, so one idle runs both; each one opens the link,
		// reports its own creative id in call order and finishes.
		pushBox(opened).openUrl("9", LINK);
		Ads1373232459 viewed = open("adtype", "web", "adid", PAGE);
		pushBox(viewed).viewUrl("8", LINK);
		idle();
		assertStarted(Intent.ACTION_VIEW, LINK);
		assertStarted(Intent.ACTION_VIEW, LINK);
		assertEquals("9", nextService().getStringExtra("creativeid"));
		assertEquals("8", nextService().getStringExtra("creativeid"));
		assertTrue(opened.isFinishing() && viewed.isFinishing());
	}

	@Test
	public void pushBoxShowAdShowsIt() {
		Ads1373232459 ads = open("adtype", "web", "adid", PAGE);
		// showAd reports the creative id and loads the new page into a new web view, which
		// contentView then names.
		pushBox(ads).showAd("9", "web", LINK, "T", "X");
		idle();
		assertEquals("9", nextService().getStringExtra("creativeid"));
		assertEquals(LINK, shadowOf(web(ads)).getLastLoadedUrl());
	}
}
