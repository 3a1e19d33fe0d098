/*
 * Handles the reply to the supplementary card setup request. The string callback only closes the
 * loading dialog. The decision is made in onMapResult: a "result" of "0000" ends the set flow and
 * reuses the activity's intent to open the success screen, and anything else toasts "errMsg".
 */
package com.brividex.wangfu.ui.user;

import android.text.TextUtils;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

/**
 * 副卡设置请求回调
 */
final class CardSetCallback extends ResultCallback {

    final SupplementaryCardSetActivity activity;

    CardSetCallback(SupplementaryCardSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        super.onSuccess(result);

        activity.dismissLoadingDialog();
    }

    @Override
    public void onMapResult(HashMap result) {
        super.onMapResult(result);

        String code = (String) result.get("result");

        if (!TextUtils.isEmpty(code) && "0000".equals(code)) {

            activity.finishSetFlow();
            // Only the target class changes, so any extras already on the activity's intent go
            // with it to the success screen.
            activity.intent.setClass(activity,
                    SupplementaryCardAddSuccessActivity.class);
            activity.startActivity(activity.intent);
        } else {

            activity.showShortToast((String) result.get("errMsg"));
        }
    }

    @Override
    public void onError(String errorCode) {
        super.onError(errorCode);
        activity.dismissLoadingDialog();
    }

}
