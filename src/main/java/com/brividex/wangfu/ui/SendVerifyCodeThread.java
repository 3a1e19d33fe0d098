/*
 * Calls RegisterVcnActivity.sendValidationCode off the main thread, then posts message 1 so the
 * handler reads the reply from the activity on the main thread.
 */
package com.brividex.wangfu.ui;

import android.os.Message;

/**
 * 发送验证码线程
 *
 */
final class SendVerifyCodeThread extends Thread {
    final RegisterVcnActivity registerVcnActivity;

    SendVerifyCodeThread(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;

    }

    @Override
    public void run() {
        RegisterVcnActivity.sendValidationCode(registerVcnActivity);
        Message message = new Message();
        message.what = 1;
        this.registerVcnActivity.handler.sendMessage(message);
    }
}
