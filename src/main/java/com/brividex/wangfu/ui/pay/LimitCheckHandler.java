/*
 * Turns a limit-query reply into stored limit figures and a decision on the sale. It dismisses the
 * loading dialog, parses the text with LimitQueryParser and, on head code 0000, copies the
 * formatted figures into static ServiceUrls fields that the other limit handlers also write. The
 * sale checks then read those static fields, so a reply with no body is judged against the figures
 * left by an earlier reply.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.util.StringUtil;

/**
 * Handles the limit reply and calls startGatheringPos only when salePrice is within both the cap and the
 * remaining limit.
 */
final class LimitCheckHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        activity.dismissLoadingDialog();
        String result = (String)message.obj;
        // A null obj skips everything after the dialog is dismissed, and an empty string returns
        // at the next check.
        if(result != null)
        {
            if(result.equals(""))
                return;
            ResponseWrapper responsewrapper = LimitQueryParser.parseLimitQuery(result);
            // Any other head code shows a toast and makes no decision.
            if("0000".equals(responsewrapper.getHead().getCode()))
            {
                LimitInfo limitinfo = responsewrapper.getBody();
                if(limitinfo != null)
                {
                    String usedAmount = limitinfo.getUsedAmount();
                    String feeRate = limitinfo.getFeeRate();
                    String maxAmount = limitinfo.getMaxAmount();
                    String minAmount = limitinfo.getMinAmount();
                    String fee = limitinfo.getFee();
                    // The remaining limit is feeRate minus usedAmount, e.g. 5000 and 1200 give
                    // 3800; a missing usedAmount counts as 0.
                    if(feeRate != null)
                    {
                        PhonePayVerifyActivity verifyActivity = activity;
                        ServiceUrls.transferLimit = PhonePayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(feeRate) - (StringUtil.isEmpty(usedAmount) ? 0 : Double.parseDouble(usedAmount))));
                    }
                    // feeRate is also stored whole, apart from the remaining limit derived from it
                    // above, because the second limit message reports the full figure.
                    if(feeRate != null)
                    {
                        PhonePayVerifyActivity verifyActivity = activity;
                        ServiceUrls.feeRate = PhonePayVerifyActivity.formatAmount(feeRate);
                    }
                    if(maxAmount != null)
                    {
                        PhonePayVerifyActivity verifyActivity = activity;
                        ServiceUrls.maxAmount = PhonePayVerifyActivity.formatAmount(maxAmount);
                    }
                    if(minAmount != null)
                    {
                        PhonePayVerifyActivity verifyActivity = activity;
                        ServiceUrls.minAmount = PhonePayVerifyActivity.formatAmount(minAmount);
                    }
                    if(fee != null)
                    {
                        PhonePayVerifyActivity verifyActivity = activity;
                        ServiceUrls.fee = PhonePayVerifyActivity.formatAmount(fee);
                    }
                }
                // The checks are strict greater-than and run in order. For example, with maxAmount
                // 5000 and transferLimit 3800, a salePrice of 5000 passes the first check and
                // fails the second. A salePrice of 3800 or less reaches startGatheringPos.
                if(Double.parseDouble(activity.salePrice) > Double.parseDouble(ServiceUrls.maxAmount))
                {
                    activity.checkRealName("\u8D85\u8FC7\u6613\u5237\u989D\u5EA6", ServiceUrls.maxAmount, "\u5929");
                } else
                {
                    if(Double.parseDouble(activity.salePrice) > Double.parseDouble(ServiceUrls.transferLimit))
                    {
                        // This reports the full feeRate, not the smaller transferLimit that was
                        // actually exceeded.
                        activity.checkRealName("\u8D85\u8FC7\u6613\u5237\u989D\u5EA6", ServiceUrls.feeRate, "\u6708");
                        return;
                    }
                    PhonePayVerifyActivity.startGatheringPos(activity);
                }
            } else
            {
                activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
                return;
            }
        }
    }

    LimitCheckHandler(PhonePayVerifyActivity phonepayverifyactivity)
    {
        super();
        activity = phonepayverifyactivity;
    }

    final PhonePayVerifyActivity activity;
}
