/*
 * Sends the pay-to-bank request through sendPayToBank off the main thread, then posts what = 4,
 * which FundsToBankConfirmCodeHandler handles by parsing the payment response.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class PayPasswordVerifyThread extends Thread {

    PayPasswordVerifyThread(final FundsToBankConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FundsToBankConfirmCodeActivity.sendPayToBank(activity);
        final Message msg = new Message();
        msg.what = 4;
        activity.handler.sendMessage(msg);
    }

    private final FundsToBankConfirmCodeActivity activity;
}
