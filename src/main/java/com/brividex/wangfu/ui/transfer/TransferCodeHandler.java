/*
 * Handles the account-query reply for the transfer code screen, which arrives as a String in
 * msg.obj.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AccQueryResult;
import com.brividex.wangfu.parse.AccQueryParser2;

/**
 * 转账验证码Handler
 * 
 */
final class TransferCodeHandler extends Handler {
    final TransferConfirmCodeActivity activity;

    TransferCodeHandler(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String response = (String) msg.obj;
        if (!response.equals("")) {
            AccQueryResult accQueryResult = AccQueryParser2
                    .parseAccQuery(response);
            // On "0000" the transaction code depends on currency. A currency equal to the queried
            // account's, ignoring case (for example CNY and cny), gives "8004", and a different
            // one gives "8034". TransferConfirmThread then runs with that code.
            if ("0000".equals(accQueryResult.getCode())) {
                if (activity.account.getCurrency().equalsIgnoreCase(
                        accQueryResult.getAccountInfo().getCurrency())) {
                    activity.tranCode = "8004";
                } else {
                    activity.tranCode = "8034";
                }

                new TransferConfirmThread(activity).start();

            } else {
                // For any other code the user is asked to re-enter the account, and the screen
                // stays open.
                activity.showShortToast("输入账号不正确，请重新输入");
            }
        } else {
            activity.showShortToast("网络异常");
            activity.finish();
        }
    }
}
