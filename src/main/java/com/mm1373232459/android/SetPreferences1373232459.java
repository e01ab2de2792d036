/*
 * Records the wall-clock time of the latest ad click in the TAG-named preferences, written in the
 * background.
 */
package com.mm1373232459.android;

import android.content.Context;

final class SetPreferences1373232459 {
	static void setTimeOfClick(Context context) {
		context.getSharedPreferences(Constants.TAG, Context.MODE_PRIVATE).edit().putLong("timeOfClick", System.currentTimeMillis()).apply();
	}
}
