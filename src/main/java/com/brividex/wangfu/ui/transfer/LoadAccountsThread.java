/*
 * Runs queryBindAccounts off the UI thread, then sends a message with what 3 to the activity's
 * handler. The handler's processing of the account list therefore starts only after the query has
 * returned.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 后台线程：调用 {@link GatherAccountManagerActivity#queryBindAccounts}
 * 拉取银行卡列表，完成后向 Handler 发送消息（{@code what=3}）。
 */
final class LoadAccountsThread extends Thread {

    final GatherAccountManagerActivity activity;

    LoadAccountsThread(GatherAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GatherAccountManagerActivity.queryBindAccounts(activity);
        Message msg = new Message();
        msg.what = 3;
        activity.handler.sendMessage(msg);
    }
}
