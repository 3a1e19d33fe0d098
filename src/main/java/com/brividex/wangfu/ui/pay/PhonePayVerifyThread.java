/*
 * Sends the custom SMS through PhonePayVerifyActivity.sendCustomSms off the UI thread, then posts
 * code 7 so the handler can navigate.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

final class PhonePayVerifyThread extends Thread {
	final PhonePayVerifyActivity activity;

	PhonePayVerifyThread(PhonePayVerifyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		PhonePayVerifyActivity.sendCustomSms(activity);
		Message msg = new Message();
		msg.what = 7;
		activity.handler.sendMessage(msg);
	}
}
