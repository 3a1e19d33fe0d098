package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs requestQqCharge off the UI thread, then posts code 6 to PayResultHandler.
 */
final class QCoinChargeThread extends Thread {
	final GatheringConfirmActivity activity;

	QCoinChargeThread(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GatheringConfirmActivity.requestQqCharge(activity);
		Message message = new Message();
		message.what = 6;
		activity.handler.sendMessage(message);
	}
}
