/*
 * Handles the reply to the 8015 query sent by PayCodeRequestListener and opens the barcode scan
 * screen when the sale fits within the limits. The loading dialog is dismissed first, and
 * TextUtils.isEmpty makes both null and empty replies end there. A 0000 reply refreshes the static
 * ServiceUrls limit fields shared with the other limit handlers; then salePrice is checked against
 * maxAmount and after that against the remaining transferLimit, each by strict greater-than. A
 * non-0000 code shows a toast.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.brividex.wangfu.util.StringUtil;

final class PayCodeResponseHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        requestListener.activity.dismissLoadingDialog();
        String result = (String)message.obj;
        if(!TextUtils.isEmpty(result))
        {
            ResponseWrapper responsewrapper = LimitQueryParser.parseLimitQuery(result);
            if("0000".equals(responsewrapper.getHead().getCode()))
            {
                LimitInfo limitinfo = responsewrapper.getBody();
                // Without a body, the checks below run on ServiceUrls values kept from an earlier
                // reply.
                if(limitinfo != null)
                {
                    String usedAmount = limitinfo.getUsedAmount();
                    String feeRate = limitinfo.getFeeRate();
                    String maxAmount = limitinfo.getMaxAmount();
                    String minAmount = limitinfo.getMinAmount();
                    String fee = limitinfo.getFee();
                    // The remaining limit is feeRate minus usedAmount, e.g. 5000 and 1200 give
                    // 3800. A missing usedAmount counts as 0; feeRate must be non-null.
                    if(feeRate != null)
                    {
                        PhonePayVerifyActivity verifyActivity = requestListener.activity;
                        ServiceUrls.transferLimit = PhonePayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(feeRate) - (StringUtil.isEmpty(usedAmount) ? 0 : Double.parseDouble(usedAmount))));
                    }
                    if(feeRate != null)
                    {
                        PhonePayVerifyActivity verifyActivity = requestListener.activity;
                        ServiceUrls.feeRate = PhonePayVerifyActivity.formatAmount(feeRate);
                    }
                    if(maxAmount != null)
                    {
                        PhonePayVerifyActivity verifyActivity = requestListener.activity;
                        ServiceUrls.maxAmount = PhonePayVerifyActivity.formatAmount(maxAmount);
                    }
                    if(minAmount != null)
                    {
                        PhonePayVerifyActivity verifyActivity = requestListener.activity;
                        ServiceUrls.minAmount = PhonePayVerifyActivity.formatAmount(minAmount);
                    }
                    if(fee != null)
                    {
                        PhonePayVerifyActivity verifyActivity = requestListener.activity;
                        ServiceUrls.fee = PhonePayVerifyActivity.formatAmount(fee);
                    }
                }
                // For example, with maxAmount 2000 and transferLimit 800, a salePrice of 1500
                // passes the first check and fails the second, so the full feeRate is reported. A
                // salePrice of 800 opens the scanner because equality passes.
                if(Double.parseDouble(requestListener.activity.salePrice) > Double.parseDouble(ServiceUrls.maxAmount))
                    requestListener.activity.checkRealName("\u8D85\u8FC7\u62CD\u4ED8\u989D\u5EA6", ServiceUrls.maxAmount, "\u7B14");
                else
                if(Double.parseDouble(requestListener.activity.salePrice) > Double.parseDouble(ServiceUrls.transferLimit))
                    requestListener.activity.checkRealName("\u8D85\u8FC7\u62CD\u4ED8\u989D\u5EA6", ServiceUrls.feeRate, "\u6708");
                else
                {
                    // The intent is kept in the activity's zxingIntent field, replacing any
                    // earlier one, and is built with the static currentActivity as its context.
                    requestListener.activity.zxingIntent = new Intent();
                    requestListener.activity.zxingIntent.setClass(PhonePayVerifyActivity.currentActivity, MyBarZxingActivity.class);
                    Bundle bundle = new Bundle();
                    // Amount carries salePrice while PayAmount carries payAmount, so the scan
                    // screen receives both values, together with VcnType 2 and the activity's
                    // phone number and SMS text.
                    bundle.putString("Amount", requestListener.activity.salePrice);
                    bundle.putInt("VcnType", 2);
                    bundle.putString("PhoneNum", requestListener.activity.phoneNum);
                    bundle.putString("PayAmount", requestListener.activity.payAmount);
                    bundle.putString("SmsContent", requestListener.activity.smsContent);
                    requestListener.activity.zxingIntent.putExtras(bundle);
                    requestListener.activity.startActivity(requestListener.activity.zxingIntent);
                    // The animation pair must be set right after startActivity to apply to this
                    // transition.
                    requestListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else
            {
                requestListener.activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
            }
        }
    }

    PayCodeResponseHandler(PayCodeRequestListener paycoderequestlistener)
    {
        super();
        requestListener = paycoderequestlistener;
    }

    final PayCodeRequestListener requestListener;
}
