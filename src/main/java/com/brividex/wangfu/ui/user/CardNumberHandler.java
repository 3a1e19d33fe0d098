/*
 * Receives the result of a card number check on the handler's thread, with the raw response string
 * in the message object, and parses it as an account query. On code "0000" it stores the card
 * number and holder name on the add activity. If the name is not blank, it opens the card setup
 * screen with both values. Any other code shows a toast asking the user to re-enter the number.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.AccountInfo;
import com.brividex.wangfu.parse.AccountQueryParser;
import com.brividex.wangfu.util.StringUtil;

/**
 * 验证卡号处理器
 */
final class CardNumberHandler extends Handler {

    final SupplementaryCardAddActivity activity;

    CardNumberHandler(SupplementaryCardAddActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // The dialog is dismissed first, so it closes even when the response is empty and nothing
        // else happens.
        activity.dismissLoadingDialog();

        String result = (String) msg.obj;

        // msg.obj must be a non-null String, because equals is called on it.
        if (!result.equals("")) {

            AccountInfo ai = AccountQueryParser.parseAccountQuery(result);

            if ("0000".equals(ai.getResultCode())) {

                // 卡号
                activity.cardNum = ai.getCardNum();

                // 持卡人
                activity.accountName = ai.getAccountName();

                // 持卡人
                if (!StringUtil.isBlank(activity.accountName)) {

                    Intent intent = new Intent();
                    intent.setClass(activity,
                            SupplementaryCardSetActivity.class);
                    intent.putExtra("cardNum", activity.cardNum);
                    intent.putExtra("accountName", activity.accountName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            } else {

                activity.showShortToast("卡号数据不正确,请重新输入");
            }
        }
    }

}
