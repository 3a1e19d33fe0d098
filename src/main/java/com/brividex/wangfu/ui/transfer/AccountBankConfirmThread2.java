/*
 * Queries the service fee off the main thread, then posts message 5 so that
 * AccountBankConfirmHandler reads the fee reply from activity.result.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class AccountBankConfirmThread2 extends Thread {
    final AccountBankConfirmctivity activity;

    AccountBankConfirmThread2(AccountBankConfirmctivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountBankConfirmctivity.queryServiceFee(activity);
        Message message = new Message();
        message.what = 5;
        activity.handler.sendMessage(message);
    }
}
