/*
 * Runs submitNumberChange in the background, then posts what = 0 to countDownHandler, the same
 * handler that NumberConfirmRequestThread posts what = 1 to.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * </p>
 * 该类完成身份验证、重新提交线程发送
 * </p>
 * 
 */
final class NumberConfirmSubmitThread extends Thread {
	final ModifyNumberConfirmActivity activity;

	private NumberConfirmSubmitThread(ModifyNumberConfirmActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	NumberConfirmSubmitThread(ModifyNumberConfirmActivity activity, byte unused) {
		this(activity);
	}

	/** 线程真正操作 */
	@Override
	public final void run() {
		ModifyNumberConfirmActivity.submitNumberChange(this.activity);
		Message message = new Message();
		message.what = 0;
		this.activity.countDownHandler.sendMessage(message);
	}
}
