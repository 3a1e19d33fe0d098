/*
 * Handles a tap on the cancel text by opening a confirm dialog; each button gets a listener
 * holding this one, which gives them access to the activity.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {

    final PayConfirmActivity activity;

    CancelClickListener(PayConfirmActivity payconfirmactivity) {
        activity = payconfirmactivity;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showTwoButtonDialog(activity,
                "确定取消本次交易？", "确定", "取消", new CancelConfirmListener(this),
                new CancelDeclineListener(this));
    }
}
