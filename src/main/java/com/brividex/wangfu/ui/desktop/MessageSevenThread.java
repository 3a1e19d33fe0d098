/*
 * Calls requestGameDirectCharge off the main thread, then sends what = 7 to the activity's handler
 * to signal that the request has finished.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class MessageSevenThread extends Thread {
    final MyBarZxingActivity activity;

    MessageSevenThread(MyBarZxingActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void run() {
        MyBarZxingActivity.requestGameDirectCharge(activity);
        Message msg = new Message();
        msg.what = 7;
        activity.handler.sendMessage(msg);
    }
}
