/*
 * Handles the pay button. Unless isRapidClick reports a rapid repeat, it stores the trimmed
 * password on the activity and, if that is non-empty, asks for confirmation before submitPayment
 * runs.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class PayClickListener implements android.view.View.OnClickListener {

    final PayConfirmActivity activity;

    PayClickListener(PayConfirmActivity payconfirmactivity) {
        activity = payconfirmactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!PayConfirmActivity.isRapidClick()) {
            // payPwd is written here so that submitPayment, called later from
            // PayConfirmDialogListener, sends this value.
            activity.payPwd = activity.pwdInput.getText().toString().trim();
            if (activity.payPwd != null && !"".equals(activity.payPwd)) {
                PayConfirmActivity.showTwoButtonDialog(activity, "确定支付？", "确定",
                        "取消", new PayConfirmDialogListener(this),
                        new PayCancelDialogListener(this));
            } else {
                activity.showShortToast("请输入支付密码");
            }
        }
    }
}
