/*
 * Receives the result of submitPayment, and every case first dismisses the loading dialog. With
 * respCode "0000" it opens the success result with payer card, receiver card and amount and closes
 * the confirm screen. With "2101" it shows a message on the current activity, and the confirm
 * screen stays open for a new password. Any other code opens the failure result with respMsg as
 * its remark, and a transport failure only shows a network toast.
 */
package com.brividex.wangfu.ui.qrpay;

import com.brividex.wangfu.config.GlobalApplication;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class PayCallback extends ResultCallback {

    final PayConfirmActivity activity;

    PayCallback(PayConfirmActivity payconfirmactivity) {
        activity = payconfirmactivity;
    }

    @Override
    public final void onSuccess(HashMap hashmap) {
        super.onSuccess(hashmap);
        activity.dismissLoadingDialog();
        if ("0000".equals(hashmap.get("respCode"))) {
            activity.showPaySuccess("付款",
                    "付款成功 ",
                    ((GlobalApplication) activity.getApplication()).getUserInfo().getCardNo(),
                    activity.destCardNo, activity.amount);
        } else if ("2101".equals(hashmap.get("respCode"))) {
            com.brividex.wangfu.ui.qrpay.PayConfirmActivity.showMessage(
                    com.brividex.wangfu.ui.qrpay.PayConfirmActivity.currentActivity, "支付密码错误，请重新输入！");
        } else {
            activity.showRemarkResult("付款", "付款失败 ",
                    (String) hashmap.get("respMsg"));
        }
    }

    @Override
    public final void onFailure(String s) {
        super.onFailure(s);
        activity.dismissLoadingDialog();
        activity.showShortToast("网络异常");
    }
}
