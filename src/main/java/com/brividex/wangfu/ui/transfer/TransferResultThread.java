/*
 * Runs saveBankAccountInfo off the main thread and posts what = 5, so
 * FundsToBankConfirmCodeHandler opens TransferFailActivity with pendingCode as its reason.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class TransferResultThread extends Thread {

    TransferResultThread(final FundsToBankConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FundsToBankConfirmCodeActivity.saveBankAccountInfo(activity);
        final Message msg = new Message();
        msg.what = 5;
        activity.handler.sendMessage(msg);
    }

    private final FundsToBankConfirmCodeActivity activity;
}
