package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs requestAirDeposit off the UI thread, then posts code 5 to PayResultHandler.
 */
final class PhoneChargeThread extends Thread {
	final GatheringConfirmActivity activity;

	PhoneChargeThread(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GatheringConfirmActivity.requestAirDeposit(activity);
		Message message = new Message();
		message.what = 5;
		activity.handler.sendMessage(message);
	}
}
