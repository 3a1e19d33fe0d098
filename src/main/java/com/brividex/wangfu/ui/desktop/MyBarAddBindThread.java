package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Posts code 4 to activity.handler only after obtainVcn returns on this worker thread.
 */
final class MyBarAddBindThread extends Thread {
    final MyBarAddActivity activity;
    
    MyBarAddBindThread(MyBarAddActivity activity) {
        this.activity = activity;
    }
    
	public void run() {
		this.activity.obtainVcn();

		Message msg = new Message();
		msg.what = 4;
		this.activity.handler.sendMessage(msg);
	}
}
