package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs requestDownloadCard off the UI thread, then posts code 8 to PayResultHandler.
 */
final class CardDownloadThread extends Thread {
	final GatheringConfirmActivity activity;

	CardDownloadThread(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GatheringConfirmActivity.requestDownloadCard(activity);
		Message message = new Message();
		message.what = 8;
		activity.handler.sendMessage(message);
	}
}
