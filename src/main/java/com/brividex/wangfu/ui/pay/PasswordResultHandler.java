package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;

/**
 * The last gate before payment. It re-reads the limits and, if the sale fits, submits on a worker
 * thread.
 */
final class PasswordResultHandler extends Handler {
    final PasswordConfirmListener owner;

    PasswordResultHandler(PasswordConfirmListener paramPasswordConfirmListener) {
        this.owner = paramPasswordConfirmListener;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        this.owner.owner.activity.dismissLoadingDialog();
        String str1 = (String) paramMessage.obj;
        if ((str1 != null) && (!str1.equals(""))) {
            ResponseWrapper localResponseWrapper = LimitQueryParser.parseLimitQuery(str1);
            if ("0000".equals(localResponseWrapper.getStatusInfo().getCode())) {
                LimitInfo localLimitInfo = localResponseWrapper.getLimitInfo();
                if (localLimitInfo != null) {
                    String str4 = localLimitInfo.getFrozenAmount();
                    String str3 = localLimitInfo.getFeeRate();
                    String str5 = localLimitInfo.getMaxAmount();
                    String str6 = localLimitInfo.getMinAmount();
                    String str2 = localLimitInfo.getFee();
                    if ((str4 != null) && (str3 != null)) {
                        // For example, feeRate "1000" and frozenAmount "400" give 600.0 as the
                        // transfer limit.
                        ServiceUrls.transferLimit = this.owner.owner.activity.formatAmount(String.valueOf(Double.parseDouble(str3) - Double.parseDouble(str4)));
                    }
                    if (str3 != null) {
                        ServiceUrls.feeRate = this.owner.owner.activity.formatAmount(str3);
                    }
                    if (str5 != null) {
                        ServiceUrls.maxAmount = this.owner.owner.activity.formatAmount(str5);
                    }
                    if (str6 != null) {
                        ServiceUrls.minAmount = this.owner.owner.activity.formatAmount(str6);
                    }
                    if (str2 != null) {
                        ServiceUrls.fee = this.owner.owner.activity.formatAmount(str2);
                    }
                }
                // The per-payment maximum comes first, then the derived limit. Either failure
                // shows an error, and nothing is submitted.
                if (Double.parseDouble(this.owner.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.maxAmount)) {
                    this.owner.owner.activity.checkRealName("超过消费额度", ServiceUrls.maxAmount, "笔");
                } else {
                    if (Double.parseDouble(this.owner.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.transferLimit)) {
                        this.owner.owner.activity.checkRealName("超过消费额度", ServiceUrls.feeRate, "月");
                        return;
                    }
                    // The loading dialog is shown before the thread starts; PayResultHandler
                    // dismisses it on message 3.
                    this.owner.owner.activity.showCancelableLoadingDialog(false);
                    // submitPayment runs off the main thread, and its result arrives as what 3.
                    new PaySubmitThread(this.owner.owner.activity).start();
                    return;
                }
            } else {
                this.owner.owner.activity.showShortToast("网络异常");
                return;
            }
        }
    }
}
