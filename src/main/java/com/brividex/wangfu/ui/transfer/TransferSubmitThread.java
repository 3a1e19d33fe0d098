/*
 * Runs the same saveBankAccountInfo call as TransferResultThread but posts what = 3, so
 * FundsToBankConfirmCodeHandler opens TransferSuccessActivity instead.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class TransferSubmitThread extends Thread {

    TransferSubmitThread(final FundsToBankConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FundsToBankConfirmCodeActivity.saveBankAccountInfo(activity);
        final Message msg = new Message();
        msg.what = 3;
        activity.handler.sendMessage(msg);
    }

    private final FundsToBankConfirmCodeActivity activity;
}
