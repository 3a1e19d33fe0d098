/*
 * Handles the result of the card activation on the looper of the thread that created it, since the
 * no-argument Handler constructor binds to that thread. Message code 2 reads the response string
 * the activity stored in activationResult. A failed activation shows an error message with errMsg.
 * A successful one opens a two-button dialog whose buttons lead to login or close the page. An
 * empty response is treated as a network error.
 */
package com.brividex.giftcard;

import com.brividex.wangfu.parse.ParamParser;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;

/**
 * 注册 卡片激活Handler
 */
final class CardActivationHandler extends Handler {
    final GiftCardQryResultActivity activity;

    CardActivationHandler(GiftCardQryResultActivity giftcardqryresultactivity)
    {
        super();
        this.activity = giftcardqryresultactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading dialog is hidden before the switch, so it closes for every message code,
        // including ones not handled below.
        activity.dismissLoadingDialog();
        switch (msg.what) {
            case 2:
                if (!"".equals(activity.activationResult)) {
                    HashMap params = ParamParser.parse(activity.activationResult);
                    // Success is result "0000" or return_code "0069"; the error branch runs only
                    // when both differ.
                    if ((!"0000".equals(params.get("result"))) && (!"0069".equals(params.get("return_code")))) {
                        activity.showMessage("注册失败," + params.get("errMsg"));
                    } else {
                        //注册成功
                        GiftCardQryResultActivity.showTwoButtonDialog(activity, "卡片激活成功!", "立即登录", "返回",new LoginRedirectListener(this),new ClearInputListener(this));
                    }

                } else {
                    activity.showMessage("网络异常");
                    DialogUtil.dismiss();
                }
                break;
            default:

                break;
        }
    }
}
