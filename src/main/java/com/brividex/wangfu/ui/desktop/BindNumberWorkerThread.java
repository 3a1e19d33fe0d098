/*
 * Runs BindNumberActivity.modifyVcnInfo off the UI thread and, only after it returns, posts a
 * message with code 0 to the activity's handler, which handles the outcome.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class BindNumberWorkerThread extends Thread {
    final BindNumberActivity activity;

    private BindNumberWorkerThread(BindNumberActivity activity) {
        this.activity = activity;
    }

     BindNumberWorkerThread(BindNumberActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void run() {
        BindNumberActivity.modifyVcnInfo(activity);
        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessage(message);
    }
}
