/*
 * When the ad dialog is cancelled, dismisses it if it still exists and finishes the owning ad
 * activity.
 */
package com.mm1373232459.android;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {
	final Ads1373232459 adActivity;

	CancelDismissListener (Ads1373232459 aActivity) {
		super();
		adActivity = aActivity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		try {
			if(adActivity.adDialog != null) {
				adActivity.adDialog.dismiss();
			}
		} catch (Throwable t) {
			// ignore
		}
		// Reached even if dismiss throws.
		adActivity.finish();
	}
	
}
