/*
 * Shows the balance or closes the screen, depending on arg1 of the message it receives.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.brividex.wangfu.config.ServiceUrls;

final class BalanceDisplayHandler extends Handler {
    final YctPayVerifyActivity activity;

    BalanceDisplayHandler(YctPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // Only arg1 equal to 1 counts as success; the balance goes into remarkText in orange,
        // followed by the unit text.
        if (paramMessage.arg1 == 1) {
            activity.remarkText.setText(Html.fromHtml("<font color=#ea5604>" + ServiceUrls.balance + "</font>元"));
        } else {
            activity.showShortToast("查询余额失败");
            activity.finish();
        }
    }
}
