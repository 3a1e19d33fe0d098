package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs sendSms off the UI thread, then posts code 9 to PayResultHandler.
 */
final class SendSmsThread extends Thread {
	final GatheringConfirmActivity activity;

	SendSmsThread(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GatheringConfirmActivity.sendSms(activity);
		Message message = new Message();
		message.what = 9;
		activity.handler.sendMessage(message);
	}
}
