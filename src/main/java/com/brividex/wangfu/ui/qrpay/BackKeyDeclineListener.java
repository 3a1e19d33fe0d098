/*
 * Decline button of the back-key dialog: it only calls showProgress on the payment screen, sends
 * no request and leaves the screen open.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class BackKeyDeclineListener implements android.view.View.OnClickListener {

    final PayConfirmActivity activity;

    BackKeyDeclineListener(PayConfirmActivity payconfirmactivity) {
        activity = payconfirmactivity;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showProgress(activity);
    }
}
