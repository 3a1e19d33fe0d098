/*
 * Runs notifyPayResult off the UI thread, then posts what 1002, the code VcnPayResultHandler
 * treats as the recharge result.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/**
 * <p>
 * 查询充值结果的线程
 * <p>
 */
final class VcnPayQueryThread extends Thread {

	final VcnPayConfirmActivity activity;

	VcnPayQueryThread(final VcnPayConfirmActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.notifyPayResult();
		Message msg = new Message();
		msg.what = 1002;
		activity.handler.sendMessage(msg);
	}
}
