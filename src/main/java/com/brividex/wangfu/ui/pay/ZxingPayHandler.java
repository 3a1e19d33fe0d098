package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;

/**
 * Uses the same limit handling as BalanceCheckHandler, but on success it opens MyBarZxingActivity
 * with the order details.
 */
final class ZxingPayHandler extends Handler {
    final PayClickListener listener;

    ZxingPayHandler(PayClickListener paramPayClickListener) {
        this.listener = paramPayClickListener;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // Dismissed before any check, so a null or empty reply still clears the dialog.
        this.listener.activity.dismissLoadingDialog();
        String str1 = (String) paramMessage.obj;
        if ((str1 != null) && (!str1.equals(""))) {
            ResponseWrapper localObject = LimitQueryParser.parseLimitQuery(str1);
            if ("0000".equals(localObject.getStatusInfo().getCode())) {
                LimitInfo localLimitInfo = localObject.getLimitInfo();
                // If the reply has no limit info, the static ServiceUrls values from a previous
                // query decide the checks.
                if (localLimitInfo != null) {
                    String str3 = localLimitInfo.getFrozenAmount();
                    String str2 = localLimitInfo.getFeeRate();
                    String str4 = localLimitInfo.getMaxAmount();
                    String str5 = localLimitInfo.getMinAmount();
                    String str6 = localLimitInfo.getFee();
                    if (str3 != null && str2 != null) {
                        // The derived limit is feeRate minus frozenAmount; "300" and "50" store
                        // the formatted 250.0.
                        ServiceUrls.transferLimit = this.listener.activity.formatAmount(String.valueOf(Double.parseDouble(str2) - Double.parseDouble(str3)));
                    }
                    if (str2 != null)
                        ServiceUrls.feeRate = this.listener.activity.formatAmount(str2);
                    if (str4 != null)
                        ServiceUrls.maxAmount = this.listener.activity.formatAmount(str4);
                    if (str5 != null)
                        ServiceUrls.minAmount = this.listener.activity.formatAmount(str5);
                    if (str6 != null)
                        ServiceUrls.fee = this.listener.activity.formatAmount(str6);
                }
                // The per-payment maximum is checked first. When both limits are exceeded, only
                // its error is shown.
                if (Double.parseDouble(this.listener.activity.saleAmount) > Double.parseDouble(ServiceUrls.maxAmount)) {
                    this.listener.activity.checkRealName("超过拍付额度", ServiceUrls.maxAmount, "天");
                } else if (Double.parseDouble(this.listener.activity.saleAmount) > Double.parseDouble(ServiceUrls.transferLimit)) {
                    this.listener.activity.checkRealName("超过拍付额度", ServiceUrls.feeRate, "月");
                } else {
                    // Kept on the activity rather than in a local, so it replaces any intent
                    // set earlier.
                    this.listener.activity.intent = new Intent();
                    this.listener.activity.intent.setClass(YctPayVerifyActivity.instance, MyBarZxingActivity.class);
                    Bundle localBundle = new Bundle();
                    localBundle.putString("Amount", this.listener.activity.saleAmount);
                    localBundle.putInt("VcnType", 5);
                    localBundle.putString("PhoneNum", this.listener.activity.phoneNumber);
                    localBundle.putString("PayAmount", this.listener.activity.payAmount);
                    localBundle.putString("CardId", this.listener.activity.cardId);
                    localBundle.putString("PriceId", this.listener.activity.priceId);
                    localBundle.putString("SmsContent", this.listener.activity.smsContent);
                    this.listener.activity.intent.putExtras(localBundle);
                    // Started without a result request, unlike the card-list path.
                    this.listener.activity.startActivity(this.listener.activity.intent);
                    this.listener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else {
                this.listener.activity.showShortToast("网络异常");
            }
        }
    }
}
