/*
 * Calls requestQqDirectCharge on a worker thread, then sends what = 6 to the activity's handler so
 * it reacts once the call has returned.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class MessageSixThread extends Thread {
    final MyBarZxingActivity activity;

    MessageSixThread(MyBarZxingActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void run() {
        MyBarZxingActivity.requestQqDirectCharge(activity);
        Message msg = new Message();
        msg.what = 6;
        activity.handler.sendMessage(msg);
    }
}
