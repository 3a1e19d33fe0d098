package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Posts code 2 to activity.handler only after requestVcnList returns on this worker thread.
 */
final class MyBarVcnQueryThread extends Thread {
	final MyBarVcnListActivity activity;
	
	MyBarVcnQueryThread(MyBarVcnListActivity myBarVcnListActivity) {
		this.activity = myBarVcnListActivity;
	}
	
	public final void run() {
		MyBarVcnListActivity.requestVcnList(this.activity);

		Message msg = new Message();
		msg.what = 2;
		this.activity.handler.sendMessage(msg);
	}
}
