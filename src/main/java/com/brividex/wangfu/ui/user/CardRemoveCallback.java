/*
 * Handles the card detail reply on the removal screen by parsing it as a BalanceDetailResult. On
 * code "0000" it stores the first card item's number on the activity. Other non-empty codes show
 * the server's result message as a toast.
 */
package com.brividex.wangfu.ui.user;

import android.text.TextUtils;

import com.brividex.wangfu.model.BalanceDetailResult;
import com.brividex.wangfu.model.CardItem;
import com.brividex.wangfu.parse.BalanceDetailParser;

import com.brividex.wangfu.net.api.ResultCallback;

/**
 * 副卡详情请求回调
 */
final class CardRemoveCallback extends ResultCallback {

    final SupplementaryCardRemoveActivity activity;

    CardRemoveCallback(SupplementaryCardRemoveActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        BalanceDetailResult balanceDetailResult = BalanceDetailParser
                .parseBalanceDetail(result);
        String resultCode = balanceDetailResult.getResponse().getResultCode();

        if (!TextUtils.isEmpty(resultCode)) {

            if ("0000".equals(resultCode)) {

                // Only the first item is read, so a success reply must carry at least one card
                // item.
                activity.cardNo = ((CardItem) balanceDetailResult.getResponse()
                        .getCardItems().get(0)).cardNo;
            } else {

                activity.showShortToast(balanceDetailResult.getResponse()
                        .getResultMsg());
            }
        }
    }

    @Override
    public void onError(String errorCode) {
        super.onError(errorCode);
    }

}
