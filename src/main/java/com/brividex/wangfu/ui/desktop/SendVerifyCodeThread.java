/*
 * Requests a verification code for a ModifyNumberActivity on a background thread, then posts
 * message 1 to the activity's countDownHandler.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * 获取验证码线程
 *
 */
final class SendVerifyCodeThread extends Thread {
    final ModifyNumberActivity activity;


    SendVerifyCodeThread(ModifyNumberActivity modifynumberactivity) {
        super();
        activity = modifynumberactivity;
    }

    @Override
    public final void run() {
        // 获取验证码
        ModifyNumberActivity.requestValidationCode(activity);
        // 通知消息处理者处理消息
        Message message = new Message();
        // The receiving handler tells replies apart by this code.
        message.what = 1;
        activity.countDownHandler.sendMessage(message);
    }
}
