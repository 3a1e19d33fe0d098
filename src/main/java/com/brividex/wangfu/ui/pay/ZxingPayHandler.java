/*
 * Handles the reply to the 8015 limit query sent by PayClickListener. It parses the reply, stores
 * the limits as formatted strings on ServiceUrls, and compares the activity's saleAmount with
 * maxAmount and then transferLimit. An amount within both opens MyBarZxingActivity with the sale,
 * phone, card and price details. An amount over either goes to checkRealName with the limit and a
 * unit, and an empty reply only closes the loading dialog.
 */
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
import com.brividex.wangfu.util.StringUtil;

final class ZxingPayHandler extends Handler {
    final PayClickListener listener;

    ZxingPayHandler(PayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading dialog is closed before any check, so it goes away on every path.
        this.listener.activity.dismissLoadingDialog();
        String reply = (String) msg.obj;
        // A null or empty reply stops here without a toast.
        if ((reply != null) && (!reply.equals(""))) {
            ResponseWrapper response = LimitQueryParser.parseLimitQuery(reply);
            // Only status code 0000 counts as success.
            if ("0000".equals(response.getStatusInfo().getCode())) {
                LimitInfo limitInfo = response.getLimitInfo();
                // With a null limitInfo the static limits keep their earlier values.
                if (limitInfo != null) {
                    String frozenAmount = limitInfo.getFrozenAmount();
                    String feeRate = limitInfo.getFeeRate();
                    String maxAmount = limitInfo.getMaxAmount();
                    String minAmount = limitInfo.getMinAmount();
                    String fee = limitInfo.getFee();
                    // transferLimit is feeRate less frozenAmount, an empty frozenAmount counting
                    // as 0: "1000" less "200" gives 800.0 before formatAmount.
                    if (feeRate != null) {
                        ServiceUrls.transferLimit = this.listener.activity.formatAmount(String.valueOf(Double.parseDouble(feeRate) - (StringUtil.isEmpty(frozenAmount) ? 0 : Double.parseDouble(frozenAmount))));
                    }
                    if (feeRate != null)
                        ServiceUrls.feeRate = this.listener.activity.formatAmount(feeRate);
                    if (maxAmount != null)
                        ServiceUrls.maxAmount = this.listener.activity.formatAmount(maxAmount);
                    if (minAmount != null)
                        ServiceUrls.minAmount = this.listener.activity.formatAmount(minAmount);
                    if (fee != null)
                        ServiceUrls.fee = this.listener.activity.formatAmount(fee);
                }
                // Over maxAmount is reported with the unit 天 here, where the other limit handlers
                // use 笔; it is tested before transferLimit.
                if (Double.parseDouble(this.listener.activity.saleAmount) > Double.parseDouble(ServiceUrls.maxAmount)) {
                    this.listener.activity.checkRealName("超过拍付额度", ServiceUrls.maxAmount, "天");
                } else if (Double.parseDouble(this.listener.activity.saleAmount) > Double.parseDouble(ServiceUrls.transferLimit)) {
                    this.listener.activity.checkRealName("超过拍付额度", ServiceUrls.feeRate, "月");
                } else {
                    // Kept on the activity rather than in a local, so it replaces any intent
                    // set earlier.
                    this.listener.activity.intent = new Intent();
                    this.listener.activity.intent.setClass(YctPayVerifyActivity.instance, MyBarZxingActivity.class);
                    // Each extra is read from the activity's fields at this moment; SmsContent is
                    // whatever smsContent holds, which PayResultHandler also writes after a
                    // payment.
                    Bundle extras = new Bundle();
                    extras.putString("Amount", this.listener.activity.saleAmount);
                    extras.putInt("VcnType", 5);
                    extras.putString("PhoneNum", this.listener.activity.phoneNumber);
                    extras.putString("PayAmount", this.listener.activity.payAmount);
                    extras.putString("CardId", this.listener.activity.cardId);
                    extras.putString("PriceId", this.listener.activity.priceId);
                    extras.putString("SmsContent", this.listener.activity.smsContent);
                    this.listener.activity.intent.putExtras(extras);
                    // Started with startActivity, not for a result as in BalanceCheckHandler, so
                    // nothing comes back to this handler.
                    this.listener.activity.startActivity(this.listener.activity.intent);
                    this.listener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else {
                // Any status other than 0000 shows the network error toast.
                this.listener.activity.showShortToast("网络异常");
            }
        }
    }
}
