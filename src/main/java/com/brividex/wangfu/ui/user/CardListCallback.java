/*
 * Handles the reply to the supplementary card list request by parsing it into a
 * BalanceDetailResult. On result code "0000" it stores the card items on the activity, sets the
 * account's card status to "0" and asks the activity to redraw. Any other non-empty code closes
 * the activity, and an empty code changes nothing.
 */
package com.brividex.wangfu.ui.user;

import android.text.TextUtils;

import com.brividex.wangfu.model.BalanceDetailResult;
import com.brividex.wangfu.parse.BalanceDetailParser;
import com.brividex.wangfu.util.DialogUtil;

import com.brividex.wangfu.net.api.ResultCallback;

/**
 * 副卡列表请求回调
 */
final class CardListCallback extends ResultCallback {

    final SupplementaryCardMainActivity activity;

    CardListCallback(SupplementaryCardMainActivity activity) {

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

                activity.cardItems = balanceDetailResult.getResponse()
                        .getCardItems();
                // A null list is replaced by an empty one, so later size and get calls on
                // cardItems never meet null.
                if (activity.cardItems == null) // no rsd: the main card has no supplementary card
                    activity.cardItems = new java.util.ArrayList();

                String logMessage = "carditems length is "
                        + activity.cardItems.size();
                DialogUtil.log();

                activity.account.setCardStatus("0");
                activity.refreshCardItems();
            } else {

                activity.finish();
            }
        }
    }

    @Override
    public void onError(String errorCode) {
        super.onError(errorCode);
    }

}
