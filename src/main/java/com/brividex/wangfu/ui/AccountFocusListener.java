package com.brividex.wangfu.ui;

import android.os.Message;

/** Sends modifyPwd for ChangePasswordActivity (type 2, or after the pay password of type 3), then what 3. */
final class AccountFocusListener extends Thread {
	final ChangePasswordActivity activity;

	AccountFocusListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChangePasswordActivity.modifyPassword(activity, false);
		Message message = new Message();
		message.what = 3;
		activity.handler.sendMessage(message);
	}
}
