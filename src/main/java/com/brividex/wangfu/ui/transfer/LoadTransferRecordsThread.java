/*
 * Loads the saved transfer records for activity.cardType off the main thread via updateBankAccount
 * in mode "1", then posts message 1 for TransferPersonHandler to render.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class LoadTransferRecordsThread extends Thread {
    final TransferPersonActivity activity;

    LoadTransferRecordsThread(TransferPersonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransferPersonActivity.updateBankAccount(activity, "1", activity.cardType, "");
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
