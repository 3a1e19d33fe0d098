package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs requestGameCharge off the UI thread, then posts code 7 to PayResultHandler.
 */
final class GameChargeThread extends Thread {
	final GatheringConfirmActivity activity;

	GameChargeThread(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GatheringConfirmActivity.requestGameCharge(activity);
		Message message = new Message();
		message.what = 7;
		activity.handler.sendMessage(message);
	}
}
