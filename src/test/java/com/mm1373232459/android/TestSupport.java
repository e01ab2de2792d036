/*
 * Helpers shared by the tests for waiting on background threads, running main-looper work and
 * reading recorded starts.
 */
package com.mm1373232459.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

final class TestSupport {
	/**
	 * Polls up to 100 times, 50 ms apart (about 5 seconds), then asserts once more so that a
	 * timeout fails the test.
	 */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Removes and returns the next recorded start, or null when none is left.
	 */
	static Intent nextActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Intent nextService() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}
}
