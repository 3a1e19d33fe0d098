/*
 * Receives the result of the request sent by PayConfirmActivity.cancelPayment. Every outcome first
 * dismisses the loading dialog. A respCode of "0000" opens the result screen with card numbers and
 * amount and closes the confirm screen. Any other code shows the returned respMsg as a remark, and
 * a network failure only shows a toast.
 */
package com.brividex.wangfu.ui.qrpay;

import com.brividex.wangfu.config.GlobalApplication;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class CancelPayCallback extends ResultCallback {

    final PayConfirmActivity activity;

    CancelPayCallback(PayConfirmActivity payconfirmactivity) {
        activity = payconfirmactivity;
    }

    @Override
    public final void onSuccess(HashMap hashmap) {
        super.onSuccess(hashmap);
        activity.dismissLoadingDialog();
        if ("0000".equals(hashmap.get("respCode"))) {
            activity.showPaySuccess("取消付款",
                    "取消付款成功 ",
                    ((GlobalApplication) activity.getApplication()).getUserInfo()
                            .getCardNo(), activity.destCardNo, activity.amount);
        } else {
            activity.showRemarkResult("取消付款", "取消付款失败 ",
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
