/*
 * Checks the entered code for a ModifyNumberConfirmActivity on a background thread, then notifies
 * the activity's countDownHandler.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * 验证验证码线程
 *
 */
final class CheckVerifyCodeThread extends Thread {
    final ModifyNumberConfirmActivity activity;


    CheckVerifyCodeThread(ModifyNumberConfirmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 验证获取的验证码
        ModifyNumberConfirmActivity.verifyValidationCode(activity);
        Message message = new Message();
        // ModifyNumberHandler handles what 2 as the reply to the code check.
        message.what = 2;
        activity.countDownHandler.sendMessage(message);
    }
}
