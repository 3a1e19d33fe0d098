/*
 * Runs BindNumberActivity.sendValidationCode off the calling thread. It then posts message 1 to
 * the activity's handler once that call returns, so BindNumberHandler sees its outcome.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class SendBindCodeThread extends Thread {

    SendBindCodeThread(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BindNumberActivity.sendValidationCode(activity);
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    final BindNumberActivity activity;
}
