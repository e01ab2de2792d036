/*
 * Robolectric tests for the banner view against a local AdServer whose ad list the test fills. The
 * first fetch happens in the constructor, and each 60 second refresh fetches the server's next ad.
 */
package com.mm1373232459.android;

import static android.os.Looper.getMainLooper;
import static com.mm1373232459.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class BannerAdView1373232459Test {
	/**
	 * This list is shared with the server, so lines added before the banner is built are served in
	 * turn.
	 */
	final List<String> ads = new ArrayList<>();
	AdServer server;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(8089, ads);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Joins the fetch thread, read into a local because the thread clears the field when done,
	 * then drains the looper so the posted text or hide update runs.
	 */
	static BannerAdView1373232459 settle(BannerAdView1373232459 banner) throws InterruptedException {
		Thread worker = banner.workerThread;
		if (worker != null) worker.join();
		idle();
		return banner;
	}

	static BannerAdView1373232459 banner() throws InterruptedException {
		return settle(new BannerAdView1373232459(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()));
	}

	@Test
	public void showsAdsInTurnAndOpensTheAdScreen() throws Exception {
		// The file's first ad is a call ad titled Pizza tonight, and tapping it must start the ad
		// screen with its fields as extras.
		ads.addAll(Files.readAllLines(Paths.get("stubs/ads.txt")));
		BannerAdView1373232459 banner = banner();
		assertEquals("Pizza tonight", banner.getText().toString());
		assertEquals(View.VISIBLE, banner.getVisibility());
		banner.performClick();
		Intent intent = nextActivity();
		assertEquals("call", intent.getStringExtra("adtype"));
		assertEquals("5551234", intent.getStringExtra("adid"));
		// Those extras alone are enough to build the ad screen and show its dialog.
		assertTrue(Robolectric.buildActivity(Ads1373232459.class, intent).setup().get().adDialog.isShowing());
		// Advancing the clock 60 s fires the refresh; the expected texts show the server cycling
		// through its list and back to the first ad.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("Summer sale", settle(banner).getText().toString());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("Pizza tonight", settle(banner).getText().toString());
	}

	@Test
	public void hidesWithoutAnAd() throws Exception {
		// An empty list gives an empty body, so the banner is gone and taps start nothing.
		BannerAdView1373232459 banner = banner();
		assertEquals(View.GONE, banner.getVisibility());
		banner.performClick();
		assertNull(nextActivity());
	}

	@Test
	public void bannerAdComesBackFromParcel() throws Exception {
		Parcel parcel = Parcel.obtain();
		new BannerAd(new JSONObject("{\"title\":\"T\",\"adid\":\"1\"}")).writeToParcel(parcel, 0);
		// Rewinds the parcel before reading back what was written.
		parcel.setDataPosition(0);
		BannerAd back = (BannerAd) BannerAd.CREATOR.createFromParcel(parcel);
		assertEquals("T", back.values.getString("title"));
		assertEquals("1", back.values.getString("adid"));
	}
}
