/*
 * Runs submitPayment off the main thread, then posts what 3 to the activity's resultHandler, the
 * message code PaymentResultHandler acts on.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/**
 * 发起支付请求
 */
final class PaymentThread extends Thread{

	final VcnCardPayActivity activity;
	
	PaymentThread(VcnCardPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		VcnCardPayActivity.submitPayment(activity);
		Message msg = new Message();
		msg.what = 3;
		activity.resultHandler.sendMessage(msg);
	}
}
