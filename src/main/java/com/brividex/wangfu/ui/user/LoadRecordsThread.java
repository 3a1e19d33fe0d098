/*
 * Runs queryBindAccounts for the list activity on a background thread, then posts message 2 so
 * ForeignListHandler builds the rows on the UI thread.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/*
* 开启线程查询list明细
*/
final class LoadRecordsThread extends Thread{
	
	final com.brividex.wangfu.ui.user.TransferForeignListActivity activity;
	
	LoadRecordsThread(com.brividex.wangfu.ui.user.TransferForeignListActivity instance) {
		super();
		this.activity = instance;
	}
	@Override
	public final void run()
	{
		TransferForeignListActivity.queryBindAccounts(activity);
		Message m2 = new Message();
		m2.what = 2;
		activity.handler.sendMessage(m2);
	}
}
