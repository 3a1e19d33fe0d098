package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Runs requestAirDeposit off the UI thread, then posts code 5 to the handler.
 */
final class PhoneChargeThread extends Thread {
	PhoneChargeThread(MyBarZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyBarZxingActivity.requestAirDeposit(activity);
		Message phoneMessage = new Message();
		phoneMessage.what = 5;
		activity.handler.sendMessage(phoneMessage);
	}
	
	final MyBarZxingActivity activity;
}
