/*
 * Handles the limit-query reply started by a password submit and, when the sale fits, launches the
 * deposit in the background. The dialog is dismissed first, and null or empty text ends there. A
 * 0000 reply stores the formatted figures in the static ServiceUrls fields; then salePrice is
 * checked against maxAmount and after that against the remaining transferLimit, each by strict
 * greater-than. The activity is reached through clickListener.owner.activity, so it stays tied to
 * the listener that created this handler.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.util.StringUtil;

final class PasswordResponseHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        clickListener.owner.activity.dismissLoadingDialog();
        String result = (String)message.obj;
        if(result == null || result.equals(""))
            return;
        ResponseWrapper responsewrapper = LimitQueryParser.parseLimitQuery(result);
        // Any other code shows a toast and stops without a decision.
        if("0000".equals(responsewrapper.getHead().getCode()))
        {
            LimitInfo limitinfo = responsewrapper.getBody();
            // With no body, the ServiceUrls figures from an earlier reply stay in place, and the
            // checks below use them.
            if(limitinfo != null)
            {
                String usedAmount = limitinfo.getUsedAmount();
                String feeRate = limitinfo.getFeeRate();
                String maxAmount = limitinfo.getMaxAmount();
                String minAmount = limitinfo.getMinAmount();
                String fee = limitinfo.getFee();
                // The remaining limit is feeRate minus usedAmount, e.g. 5000 and 1200 give 3800.
                // A missing usedAmount counts as 0; feeRate must be present.
                if(feeRate != null)
                {
                    PhonePayVerifyActivity verifyActivity = clickListener.owner.activity;
                    ServiceUrls.transferLimit = PhonePayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(feeRate) - (StringUtil.isEmpty(usedAmount) ? 0 : Double.parseDouble(usedAmount))));
                }
                if(feeRate != null)
                {
                    PhonePayVerifyActivity verifyActivity = clickListener.owner.activity;
                    ServiceUrls.feeRate = PhonePayVerifyActivity.formatAmount(feeRate);
                }
                if(maxAmount != null)
                {
                    PhonePayVerifyActivity verifyActivity = clickListener.owner.activity;
                    ServiceUrls.maxAmount = PhonePayVerifyActivity.formatAmount(maxAmount);
                }
                if(minAmount != null)
                {
                    PhonePayVerifyActivity verifyActivity = clickListener.owner.activity;
                    ServiceUrls.minAmount = PhonePayVerifyActivity.formatAmount(minAmount);
                }
                if(fee != null)
                {
                    PhonePayVerifyActivity verifyActivity = clickListener.owner.activity;
                    ServiceUrls.fee = PhonePayVerifyActivity.formatAmount(fee);
                }
            }
            // Equality passes: a salePrice equal to maxAmount goes on to the remaining-limit
            // check.
            if(Double.parseDouble(clickListener.owner.activity.salePrice) > Double.parseDouble(ServiceUrls.maxAmount))
                clickListener.owner.activity.checkRealName("\u8D85\u8FC7\u6D88\u8D39\u989D\u5EA6", ServiceUrls.maxAmount, "\u7B14");
            else
            if(Double.parseDouble(clickListener.owner.activity.salePrice) > Double.parseDouble(ServiceUrls.transferLimit))
            {
                // This passes the full feeRate rather than the remainder. For example, feeRate
                // 5000 with usedAmount 1200 blocks any salePrice above 3800 but reports 5000.
                clickListener.owner.activity.checkRealName("\u8D85\u8FC7\u6D88\u8D39\u989D\u5EA6", ServiceUrls.feeRate, "\u6708");
            } else
            {
                // cardLayout is disabled before the thread starts and is not re-enabled here.
                // BackgroundTaskThread runs submitAirDeposit off the main thread and then posts a
                // message with what 3 to the activity's handler.
                clickListener.owner.activity.cardLayout.setEnabled(false);
                clickListener.owner.activity.showCancelableLoadingDialog(false);
                (new BackgroundTaskThread(clickListener.owner.activity)).start();
            }
            return;
        } else
        {
            clickListener.owner.activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
            return;
        }
    }

    PasswordResponseHandler(PasswordSubmitListener passwordsubmitlistener)
    {
        super();
        clickListener = passwordsubmitlistener;
    }

    final PasswordSubmitListener clickListener;
}
