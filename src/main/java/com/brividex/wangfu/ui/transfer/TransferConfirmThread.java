/*
 * Submits the transfer off the main thread, then posts message 4 so that TransferConfirmHandler2
 * parses the reply left in activity.response.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class TransferConfirmThread extends Thread {
    final TransferConfirmCodeActivity activity;

    TransferConfirmThread(TransferConfirmCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransferConfirmCodeActivity.submitTransfer(activity);
        Message message = new Message();
        message.what = 4;
        activity.handler.sendMessage(message);
    }
}
