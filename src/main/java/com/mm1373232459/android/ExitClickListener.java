/*
 * Dialog button listener that simply finishes the ad activity and records no click.
 */
package com.mm1373232459.android;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final Ads1373232459 adActivity;

	ExitClickListener (Ads1373232459 aActivity) {
		super();
		adActivity = aActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adActivity.finish();
	}
}
