/*
 * Runs submitTransfer off the UI thread, then sends a message with what 4 to the activity's
 * handler. That handler's work therefore starts only after the submission call has returned.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 后台线程：调用 {@link AccountBankConfirmctivity#submitTransfer}，
 * 完成后向 Handler 发送消息（{@code what=4}）。
 */
final class AccountBankConfirmThread extends Thread {

    final AccountBankConfirmctivity activity;

    AccountBankConfirmThread(AccountBankConfirmctivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountBankConfirmctivity.submitTransfer(activity);
        Message msg = new Message();
        msg.what = 4;
        activity.handler.sendMessage(msg);
    }
}
