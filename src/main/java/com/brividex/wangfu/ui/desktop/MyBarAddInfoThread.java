package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Posts code 3 to activity.handler only after access$2400 returns on this worker thread.
 */
final class MyBarAddInfoThread extends Thread {
    final MyBarAddActivity activity;
    
    MyBarAddInfoThread(MyBarAddActivity activity) {
        this.activity = activity;
    }
    
	public void run() {
		MyBarAddActivity.access$2400(this.activity);

		Message msg = new Message();
		msg.what = 3;
		this.activity.handler.sendMessage(msg);
	}
}
