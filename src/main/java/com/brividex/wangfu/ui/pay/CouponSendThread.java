/*
 * Runs sendCouponSms off the main thread, then posts a message with what 7 to the activity's
 * resultHandler, so the reply is handled on that handler's thread.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

final class CouponSendThread extends Thread {
    final YctPayVerifyActivity activity;

    CouponSendThread(YctPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        YctPayVerifyActivity.sendCouponSms(this.activity);
        Message msg = new Message();
        msg.what = 7;
        this.activity.resultHandler.sendMessage(msg);
    }
}
