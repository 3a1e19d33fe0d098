package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs requestPayTo off the UI thread, then posts code 4 to PayResultHandler.
 */
final class TransferThread extends Thread {
	final GatheringConfirmActivity activity;

	TransferThread(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GatheringConfirmActivity.requestPayTo(activity);
		Message message = new Message();
		message.what = 4;
		activity.handler.sendMessage(message);
	}
}
