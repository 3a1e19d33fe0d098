/*
 * Calls requestSendSms on a worker thread, then sends what = 9 to the activity's handler so it
 * reacts once the call has returned.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class MessageNineThread extends Thread {
    final MyBarZxingActivity activity;

    MessageNineThread(MyBarZxingActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void run() {
        MyBarZxingActivity.requestSendSms(activity);
        Message msg = new Message();
        msg.what = 9;
        activity.handler.sendMessage(msg);
    }
}
