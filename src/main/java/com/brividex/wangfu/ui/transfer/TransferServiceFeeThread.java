/*
 * Runs queryServiceFee for the transfer confirmation screen off the main thread. It then sends
 * message 5 so that TransferConfirmHandler reads activity.response on the main thread.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 查询服务费线程
 * 
 */
final class TransferServiceFeeThread extends Thread {
    final TransferConfirmActivity activity;

    TransferServiceFeeThread(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransferConfirmActivity.queryServiceFee(activity);
        Message m = new Message();
        m.what = 5;
        activity.handler.sendMessage(m);
    }
}
