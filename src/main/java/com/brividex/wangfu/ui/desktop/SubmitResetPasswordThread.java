/*
 * Runs ResettingPasswordActivity.submitRetrievePwd off the calling thread, then posts message 1 so
 * ResetPasswordHandler handles the reset result once the call has returned.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class SubmitResetPasswordThread extends Thread {

    SubmitResetPasswordThread(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResettingPasswordActivity.submitRetrievePwd(activity);
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    final ResettingPasswordActivity activity;
}
