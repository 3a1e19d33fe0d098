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
import com.brividex.wangfu.ui.desktop.MyBarVcnListActivity;

/**
 * Handles the limit-query reply for the SMS flow. It runs on the thread whose Looper created it,
 * so it may touch the activity's views.
 */
final class BalanceCheckHandler extends Handler {
    final YctSmsClickListener owner;

    BalanceCheckHandler(YctSmsClickListener paramYctSmsClickListener) {
        this.owner = paramYctSmsClickListener;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // The loading dialog closes first, so it goes away even when the reply is null or empty
        // and nothing else happens.
        this.owner.activity.dismissLoadingDialog();
        Object localObject = (String) paramMessage.obj;
        if ((localObject != null) && (!((String) localObject).equals(""))) {
            ResponseWrapper localObject1 = LimitQueryParser.parseLimitQuery((String) localObject);
            // Only code "0000" counts as success; any other code shows the network toast.
            if ("0000".equals(localObject1.getStatusInfo().getCode())) {
                LimitInfo localLimitInfo = localObject1.getLimitInfo();
                // Without limit info, the ServiceUrls values left by an earlier query decide the
                // checks below.
                if (localLimitInfo != null) {
                    String str2 = localLimitInfo.getFrozenAmount();
                    String strLimit = localLimitInfo.getFeeRate();
                    String str3 = localLimitInfo.getMaxAmount();
                    String str4 = localLimitInfo.getMinAmount();
                    String str5 = localLimitInfo.getFee();
                    if (str2 != null && strLimit != null) {
                        // The stored limit is feeRate minus frozenAmount; for example, "500" and
                        // "120" give 380.0 before formatAmount.
                        ServiceUrls.transferLimit = this.owner.activity.formatAmount(String.valueOf(Double.parseDouble(strLimit) - Double.parseDouble(str2)));
                    }
                    if (strLimit != null)
                        ServiceUrls.feeRate = this.owner.activity.formatAmount(strLimit);
                    if (str3 != null)
                        ServiceUrls.maxAmount = this.owner.activity.formatAmount(str3);
                    if (str4 != null)
                        ServiceUrls.minAmount = this.owner.activity.formatAmount(str4);
                    if (str5 != null)
                        ServiceUrls.fee = this.owner.activity.formatAmount(str5);
                }
                // The per-payment maximum is checked before the derived limit. The first check
                // that fails shows its error and stops the flow.
                if (Double.parseDouble(this.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.maxAmount)) {
                    this.owner.activity.checkRealName("超过消费额度", ServiceUrls.maxAmount, "笔");
                    return;
                }
                if (Double.parseDouble(this.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.transferLimit)) {
                    this.owner.activity.checkRealName("超过消费额度", ServiceUrls.feeRate, "月");
                    return;
                }
                Intent localintent = new Intent();
                localintent.setClass(YctPayVerifyActivity.instance, MyBarVcnListActivity.class);
                this.owner.activity.bundle = new Bundle();
                this.owner.activity.bundle.putInt("Type", 5);
                this.owner.activity.bundle.putString("SalePrice", this.owner.activity.saleAmount);
                localintent.putExtras(this.owner.activity.bundle);
                // Request code 5 lets onActivityResult recognise this return; the "Type" extra
                // carries the same value.
                this.owner.activity.startActivityForResult(localintent, 5);
                this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                this.owner.activity.showShortToast("网络异常");
            }
        }
    }
}
