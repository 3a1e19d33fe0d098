package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Posts code 2 to activity.handler only after requestVcnList returns on this worker thread, with
 * that reply as its obj. The queries run one at a time, so the last reply posted is for the card
 * selected last.
 */
final class MyBarVcnQueryThread extends Thread {
	final MyBarVcnListActivity activity;
	
	MyBarVcnQueryThread(MyBarVcnListActivity myBarVcnListActivity) {
		this.activity = myBarVcnListActivity;
	}
	
	public final void run() {
		synchronized (this.activity) {
		MyBarVcnListActivity.requestVcnList(this.activity);

		Message msg = new Message();
		msg.what = 2;
		msg.obj = this.activity.requestHandle;
		this.activity.handler.sendMessage(msg);
		}
	}
}
