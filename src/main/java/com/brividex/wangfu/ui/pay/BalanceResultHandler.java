/*
 * Shows the balance reply: when arg1 is 1, ServiceUrls.balance is set into amountView in the
 * highlight color; any other arg1 value shows a toast and closes the screen.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.brividex.wangfu.config.ServiceUrls;

final class BalanceResultHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        if(message.arg1 == 1)
            activity.amountView.setText(Html.fromHtml((new StringBuilder()).append("<font color=#ea5604>").append(ServiceUrls.balance).append("</font>").toString()));
        else
        {
            activity.showShortToast("\u67E5\u8BE2\u4F59\u989D\u5931\u8D25");
            // Finishes the instance held in the static currentActivity, which may not be the
            // activity this handler was built with.
            PhonePayVerifyActivity.currentActivity.finish();
        }
    }

    BalanceResultHandler(PhonePayVerifyActivity phonepayverifyactivity)
    {
        super();
        activity = phonepayverifyactivity;
    }

    final PhonePayVerifyActivity activity;
}
