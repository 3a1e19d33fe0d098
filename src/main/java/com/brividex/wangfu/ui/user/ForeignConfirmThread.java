/*
 * Runs requestTransApply for the confirm activity on a background thread, then posts message 3 to
 * that activity's handler whatever the outcome.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/*
class name:ForeignConfirmThread
function:开启线程请求跨境列表交易提交申请
 */
final class ForeignConfirmThread extends Thread
{
	ForeignConfirmThread(TransferForeignConfirmActivity instance) 
	{
		this.activity = instance;
	}
			final TransferForeignConfirmActivity activity;
			
			@Override
			public final void run()
			{
				activity.requestTransApply();
				Message m3 = new Message();
				m3.what = 3;
				activity.handler.sendMessage(m3);
			}
}
