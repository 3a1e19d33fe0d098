/*
 * Calls requestDownLoadCard off the main thread, then sends what = 8 to the activity's handler to
 * signal that the request has returned.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class MessageEightThread extends Thread {
    final MyBarZxingActivity activity;

    MessageEightThread(MyBarZxingActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void run() {
        MyBarZxingActivity.requestDownLoadCard(activity);
        Message msg = new Message();
        msg.what = 8;
        activity.handler.sendMessage(msg);
    }
}
