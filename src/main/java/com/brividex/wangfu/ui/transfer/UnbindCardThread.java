/*
 * Runs deleteAccount off the UI thread, then sends a message with what 2 to the activity's
 * handler. The unbind result is processed only after the request has returned.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 后台线程：调用 {@link GatherAccountManagerActivity#deleteAccount}
 * 发出解绑银行卡请求，完成后向 Handler 发送消息（{@code what=2}）。
 */
final class UnbindCardThread extends Thread {

    final GatherAccountManagerActivity activity;

    UnbindCardThread(GatherAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GatherAccountManagerActivity.deleteAccount(activity);
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
