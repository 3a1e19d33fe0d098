/*
 * Handles the server reply to a limit change made on SupplementaryModifyActivity. Both outcomes
 * first close the activity's loading dialog. A success then returns the user to the card list,
 * while a rejection or a request failure is shown as a short toast.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;

import android.text.TextUtils;

import com.brividex.wangfu.model.BalanceDetailResult;
import com.brividex.wangfu.parse.BalanceDetailParser;

import com.brividex.wangfu.net.api.ResultCallback;

/**
 * 修改额度回调
 */
final class ModifyLimitCallback extends ResultCallback {

    /** 修改快捷金额activity */
    final SupplementaryModifyActivity activity;

    /**
     * 修改快捷额度回调
     *
     * @param activity
     */
    ModifyLimitCallback(SupplementaryModifyActivity activity) {
        this.activity = activity;
    }

    /**
     * 修改额度成功回调
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        activity.dismissLoadingDialog();

        String code = null;

        // The reply is read with the balance-detail parser only for its header. Code "0000" means
        // success, any other non-empty code shows the header message, and an empty code shows
        // nothing beyond the closed dialog.
        BalanceDetailResult balanceResult = BalanceDetailParser.parseBalanceDetail(result);
        code = balanceResult.getHeader().getCode();

        if (!TextUtils.isEmpty(code)) {
            if ("0000".equals(code)) {
                activity.showShortToast("修改额度成功");
                // Back to the card list, closing the management and modify screens above it.
                activity.startActivity(new Intent(activity, SupplementaryCardMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
            } else {
                activity.showShortToast(balanceResult.getHeader().getMessage());
            }
        }
    }

    /**
     * 修改额度失败回调
     */
    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        // The error string from the request layer is shown to the user unchanged.
        activity.dismissLoadingDialog();
        activity.showShortToast(error);
    }
}
