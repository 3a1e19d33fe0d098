package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Runs requestCharge off the UI thread, then posts code 3 to the handler.
 */
final class PaySubmitThread extends Thread {
	PaySubmitThread(MyBarZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyBarZxingActivity.requestCharge(activity);
		Message submitMessage = new Message();
		submitMessage.what = 3;
		activity.handler.sendMessage(submitMessage);
	}

	final MyBarZxingActivity activity;
}
