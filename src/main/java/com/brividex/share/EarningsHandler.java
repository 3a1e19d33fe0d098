/*
 * Handles the earnings query result on the looper of the thread that created it. Message code 1
 * hides the loading dialog, re-enables the share button and parses the response string in
 * queryResult. Result "0000" fills the referral count and yesterday's, this month's and total
 * earnings, each followed by the currency. Any other code shows zeros and a "读取失败" toast. An empty
 * string shows a network-error toast and leaves the views unchanged.
 */
package com.brividex.share;

import com.brividex.wangfu.parse.ParamParser;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

final class EarningsHandler extends Handler {
    final ShareHomeActivity activity;

    EarningsHandler(ShareHomeActivity sharehomeactivity) {

        this.activity = sharehomeactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.dismissLoadingDialog();
        switch (msg.what) {
            case 1:     //查询
                // onCreate disables the button until the first answer arrives; it is enabled here
                // on success, on failure and on network error alike.
                activity.shareButton.setEnabled(true);
                if (!"".equals(activity.queryResult)) {
                    HashMap params = ParamParser.parse(activity.queryResult);
                    if ("0000".equals(params.get("Result"))) {
                        activity.recommendCountView.setText((CharSequence) params.get("AllTotal"));
                        // For example, DayDec "12.50" with currency "CNY" is shown as "12.50 CNY".
                        activity.yesterdayMoneyView.setText((String) params.get("DayDec") + " " + activity.currency);
                        activity.monthMoneyView.setText((String) params.get("MonDec") + " " + activity.currency);
                        activity.totalMoneyView.setText((String) params.get("AllDec") + " " + activity.currency);
                    } else {
                        // The failure branch shows the same formatting as success with zero
                        // values, e.g. "0.0 CNY".
                        activity.recommendCountView.setText("0");
                        activity.yesterdayMoneyView.setText("0.0 " + activity.currency);
                        activity.monthMoneyView.setText("0.0 " + activity.currency);
                        activity.totalMoneyView.setText("0.0 " + activity.currency);
                        activity.showShortToast("读取失败");
                    }
                } else {
                    activity.showShortToast("网络异常");
                }
                break;
            default:
                break;
        }
    }
}
