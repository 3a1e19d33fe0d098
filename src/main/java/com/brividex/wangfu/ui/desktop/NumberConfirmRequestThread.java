/*
 * Runs requestValidationCode off the UI thread, then posts a message with what = 1 to
 * countDownHandler so the outcome is handled on that handler's thread.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * </p>
 * 该类完成身份验证、重新提交线程发送
 * </p>
 * 
 */
final class NumberConfirmRequestThread extends Thread {
	final ModifyNumberConfirmActivity activity;

	NumberConfirmRequestThread(ModifyNumberConfirmActivity activity) {
		this.activity = activity;
	}

	/** 线程真正操作 */
	@Override
	public final void run() {
		ModifyNumberConfirmActivity.requestValidationCode(this.activity);
		Message message = new Message();
		message.what = 1;
		this.activity.countDownHandler.sendMessage(message);
	}
}
