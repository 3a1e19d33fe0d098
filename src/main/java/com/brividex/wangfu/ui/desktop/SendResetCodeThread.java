/*
 * Runs ResettingPasswordActivity.requestRetrievePwd off the calling thread, then posts message 2
 * so ResetPasswordHandler handles the code-request result after the call returns.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class SendResetCodeThread extends Thread {

    SendResetCodeThread(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResettingPasswordActivity.requestRetrievePwd(activity);
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    final ResettingPasswordActivity activity;
}
