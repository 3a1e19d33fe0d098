/*
 * Handles the reply to the request that ends a supplementary card's link. Code "0000" shows a
 * confirmation toast, goes back to the supplementary card list screen and ends the removal flow.
 * Other codes show the server message, and a transport error shows the raw error code.
 */
package com.brividex.wangfu.ui.user;

import android.text.TextUtils;

import com.brividex.wangfu.model.BalanceDetailResult;
import com.brividex.wangfu.parse.BalanceDetailParser;

import com.brividex.wangfu.net.api.ResultCallback;

/**
 * 副卡解除关系请求回调
 */
final class CardRemoveResultCallback extends ResultCallback {

    final SupplementaryCardRemoveActivity activity;

    CardRemoveResultCallback(SupplementaryCardRemoveActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // The dialog is dismissed here in onSuccess; onError also dismisses it before showing the error code.
        activity.dismissLoadingDialog();

        BalanceDetailResult balanceDetailResult = BalanceDetailParser
                .parseBalanceDetail(result);
        String resultCode = balanceDetailResult.getResponse().getResultCode();

        // An empty result code falls through silently: the dialog is already closed, but no toast
        // appears.
        if (!TextUtils.isEmpty(resultCode)) {

            if ("0000".equals(resultCode)) {

                activity.showShortToast("解除关系成功");
                activity.backToActivity(SupplementaryCardMainActivity.class);
                activity.finishRemoveFlow();
            } else {

                activity.showShortToast(balanceDetailResult.getResponse()
                        .getResultMsg());
            }
        }
    }

    @Override
    public void onError(String errorCode) {
        super.onError(errorCode);
        activity.dismissLoadingDialog();

        // The error code itself is the toast text and is not mapped to a message.
        activity.showShortToast(errorCode);
    }

}
