/*
 * Calls submitPasswordChange off the UI thread, then posts what = 3 to timerHandler, the code
 * PasswordChangeResultHandler acts on.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * </p>
 * 该类完成修改支付密码
 * <p>
 * 
 */
final class PasswordChangeThread extends Thread {
	final ModifyPasswordActivity activity;

	PasswordChangeThread(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	/** 支付密码修改 */
	@Override
	public final void run() {
		ModifyPasswordActivity.submitPasswordChange(this.activity);
		Message message = new Message();
		message.what = 3;
		this.activity.timerHandler.sendMessage(message);
	}
}
