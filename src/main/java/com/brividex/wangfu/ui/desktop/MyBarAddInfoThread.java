package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * Posts code 3 to activity.handler only after queryBasicInfo returns on this worker thread.
 */
final class MyBarAddInfoThread extends Thread {
    final MyBarAddActivity activity;
    
    MyBarAddInfoThread(MyBarAddActivity activity) {
        this.activity = activity;
    }
    
	public void run() {
		this.activity.queryBasicInfo();

		Message msg = new Message();
		msg.what = 3;
		this.activity.handler.sendMessage(msg);
	}
}
