/*
 * Runs submitPayment off the main thread, then posts a message with what 3 to
 * activity.resultHandler, so the payment reply is handled on that handler's thread.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

final class PaySubmitThread extends Thread {
    final YctPayVerifyActivity activity;

    PaySubmitThread(YctPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        YctPayVerifyActivity.submitPayment(this.activity);
        Message msg = new Message();
        msg.what = 3;
        this.activity.resultHandler.sendMessage(msg);
    }
}
