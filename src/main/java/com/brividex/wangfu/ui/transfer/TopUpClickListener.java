/*
 * Handles the top-up button on the relevance confirm screen. It checks connectivity and a
 * non-empty payment password, then asks for confirmation in a two-button dialog. The dialog's OK
 * and cancel listeners hold this listener to reach the activity.
 */
package com.brividex.wangfu.ui.transfer;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.brividex.wangfu.util.StringUtil;

/**
 * 充值点击监听类
 * 
 */
final class TopUpClickListener implements View.OnClickListener {
    final RelevanceConfirmActivity activity;

    TopUpClickListener(RelevanceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A click that isRapidClick flags returns without any check or message.
        if (!RelevanceConfirmActivity.isRapidClick()) {
            ConnectivityManager cManager;
            NetworkInfo network;
            boolean connected = false;
            cManager = ((ConnectivityManager) activity.activityRef
                    .getSystemService("connectivity"));
            network = cManager.getActiveNetworkInfo();
            if (network != null && network.isConnected())
                connected = true;
            if (!connected) {
                Toast.makeText(activity.activityRef, "当前网络已断开,请检查网络连接!",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The trimmed password is kept in activity.payPassword before the emptiness check.
            activity.payPassword = activity.passwordInput.getText().toString()
                    .trim();
            if (StringUtil.isEmpty(activity.payPassword)) {
                activity.showShortToast("请输入支付密码");
            } else {
                String tips = "是否进行充值操作？\n";
                // The prompt names the amount with the account's currency. For any other currency,
                // only the question line is shown.
                if ("CNY".equals(activity.account.getCurrency())) {
                    tips += "正在为当前账户充值" + activity.payAmount + " CNY";
                } else if ("HKD".equals(activity.account.getCurrency())) {
                    tips += "正在为当前账户充值" + activity.payAmount + " HKD";
                } else if ("USD".equals(activity.account.getCurrency())) {
                    tips += "正在为当前账户充值" + activity.payAmount + " USD";
                }
                RelevanceConfirmActivity.showTwoButtonDialog(activity.activityRef, tips, "确定", "取消",
                        new ConfirmOkListener(this), new ConfirmCancelListener(
                                this));
            }
        }
    }
}
