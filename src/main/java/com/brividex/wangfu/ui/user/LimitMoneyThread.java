package com.brividex.wangfu.ui.user;

import android.os.Message;

/**
 * <p>修改额度请求线程
 * 
 */
final class LimitMoneyThread extends Thread {

	final LimitMoneyActivity activity;
	
	LimitMoneyThread(final LimitMoneyActivity a) {
		activity = a;
	}
	
	/**
	 * Runs submitLimit off the UI thread, then posts what 0 to responseHandler.
	 */
	@Override
	public final void run() {
		LimitMoneyActivity.submitLimit(activity);
		Message msg = new Message();
		msg.what = 0;
		activity.responseHandler.sendMessage(msg);
	}
	
}
