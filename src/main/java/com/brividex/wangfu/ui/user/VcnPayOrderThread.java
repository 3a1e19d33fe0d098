/*
 * Runs createRechargeOrder off the UI thread, then posts what 1001, the code VcnPayResultHandler
 * treats as order creation.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/**
 * <p>
 * 生成充值订单的线程
 * <p>
 */
final class VcnPayOrderThread extends Thread {

	final VcnPayConfirmActivity activity;

	VcnPayOrderThread(final VcnPayConfirmActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.createRechargeOrder();
		Message msg = new Message();
		msg.what = 1001;
		activity.handler.sendMessage(msg);
	}
}
