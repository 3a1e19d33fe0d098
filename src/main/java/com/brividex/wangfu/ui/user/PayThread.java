/*
 * Submits the exchange request off the UI thread, then posts message 2 to the activity's handler,
 * the case PayResultHandler handles.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/*
* 开启线程提交跨境转账申请
*/
final class PayThread extends Thread{
	
	PayThread(com.brividex.wangfu.ui.user.TransferForeignPasswordActivity instance) {
		super();
		this.activity = instance;
	}
	final com.brividex.wangfu.ui.user.TransferForeignPasswordActivity activity;
	@Override
	public final void run()
	{
		TransferForeignPasswordActivity.submitExchangeApply(activity);
		
		// The message is sent whether or not the request succeeded; the handler tells the outcomes
		// apart from the reply.
		Message m2 = new Message();
		m2.what = 2;
		activity.handler.sendMessage(m2);
	}
}
