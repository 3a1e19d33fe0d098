/*
 * Sends the direct-charge request off the UI thread, then posts message 3 so the activity's
 * handler reads the response and navigates.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

final class QQPayVerifyThread extends Thread {
	final QQPayVerifyActivity activity;

	QQPayVerifyThread(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 请求充值
		QQPayVerifyActivity.sendDirectCharge(activity);
		Message message = new Message();
		message.what = 3;
		activity.handler.sendMessage(message);
	}
}
