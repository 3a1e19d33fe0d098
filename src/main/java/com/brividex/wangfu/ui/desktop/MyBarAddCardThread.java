package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Posts code 2 to activity.handler only after manageCreCard returns on this worker thread.
 */
final class MyBarAddCardThread extends Thread {
    final MyBarAddActivity activity;
    
    MyBarAddCardThread(MyBarAddActivity activity) {
        this.activity = activity;
    }
    
	public void run() {
		this.activity.manageCreCard();

		Message msg = new Message();
		msg.what = 2;
		this.activity.handler.sendMessage(msg);
	}
}
