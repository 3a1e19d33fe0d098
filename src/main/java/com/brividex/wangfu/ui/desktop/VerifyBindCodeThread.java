/*
 * Runs BindNumberActivity.verifyValidationCode off the calling thread, then posts message 2 to the
 * activity's handler for BindNumberHandler once that call returns.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class VerifyBindCodeThread extends Thread {

    VerifyBindCodeThread(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BindNumberActivity.verifyValidationCode(activity);
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    final BindNumberActivity activity;
}
