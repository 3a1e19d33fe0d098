/*
 * Runs the direct-charge request on its own thread, then posts message 2 so PayVerifyHandler reads
 * the reply that was left on the activity.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

final class PayVerifyThread extends Thread {
	final GamePayVerifyActivity activity;
	PayVerifyThread(GamePayVerifyActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		GamePayVerifyActivity.requestDirectCharge(activity);
		android.os.Message m = new android.os.Message();
		m.what = 2;
		activity.handler.sendMessage(m);
	}
	
}
