/*
 * Queries the service fee off the main thread through queryServiceFee, then posts what = 5, the
 * only case that FundsServiceFeeHandler acts on.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class FundsServiceFeeThread extends Thread {
    FundsServiceFeeThread(final FundsToBankConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    	FundsToBankConfirmActivity.queryServiceFee(activity);
        final Message msg = new Message();
        msg.what = 5;
        activity.handler.sendMessage(msg);
    }

    private final FundsToBankConfirmActivity activity;
}
