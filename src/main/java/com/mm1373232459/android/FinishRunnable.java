/*
 * Closes the ad activity for a push box action, first removing the pending closeRunnable so it
 * cannot run afterwards.
 */
package com.mm1373232459.android;

class FinishRunnable implements Runnable {
	final Ads1373232459.PushBoxInterface pushBox;

	FinishRunnable(Ads1373232459.PushBoxInterface aPushBox) {
		super();
		pushBox = aPushBox;
	}

	@Override
	public void run() {
		pushBox.activity.handler.removeCallbacks(pushBox.activity.closeRunnable);
		pushBox.activity.finish();
    }
}
