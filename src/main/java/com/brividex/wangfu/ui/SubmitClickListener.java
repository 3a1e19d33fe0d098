/*
 * Keeps the blocking modifyPassword call off the UI thread. The handler gets what 2 only after
 * that call has returned, so it always sees a finished request.
 */
package com.brividex.wangfu.ui;

import android.os.Message;

/** Sends modifyPayPwd for ChangePasswordActivity (types 1 and 3), then what 2. */
final class SubmitClickListener extends Thread {
	final ChangePasswordActivity activity;

	SubmitClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChangePasswordActivity.modifyPassword(activity, true);
		Message message = new Message();
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}
