/*
 * Handles the limit query sent after the pay password is confirmed. It parses the reply in the
 * same steps as ZxingPayHandler and BalanceCheckHandler, stores the limits on ServiceUrls, and
 * checks saleAmount first against maxAmount and then against transferLimit. Only when both checks
 * pass does it show a loading dialog and start PaySubmitThread, whose outcome comes back to the
 * activity's resultHandler as message 3.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.util.StringUtil;

final class PasswordResultHandler extends Handler {
    final PasswordConfirmListener owner;

    PasswordResultHandler(PasswordConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The dialog is closed before any check, so every outcome leaves it hidden.
        this.owner.owner.activity.dismissLoadingDialog();
        String reply = (String) msg.obj;
        // A null or empty reply returns silently, with no toast.
        if ((reply != null) && (!reply.equals(""))) {
            ResponseWrapper response = LimitQueryParser.parseLimitQuery(reply);
            if ("0000".equals(response.getStatusInfo().getCode())) {
                LimitInfo limitInfo = response.getLimitInfo();
                // A null limitInfo keeps the earlier static limits, and the comparisons below use
                // them.
                if (limitInfo != null) {
                    String frozenAmount = limitInfo.getFrozenAmount();
                    String feeRate = limitInfo.getFeeRate();
                    String maxAmount = limitInfo.getMaxAmount();
                    String minAmount = limitInfo.getMinAmount();
                    String fee = limitInfo.getFee();
                    // With feeRate "300" and an empty frozenAmount, transferLimit becomes the
                    // formatted 300.0; with frozenAmount "50" it would be 250.0.
                    if (feeRate != null) {
                        ServiceUrls.transferLimit = this.owner.owner.activity.formatAmount(String.valueOf(Double.parseDouble(feeRate) - (StringUtil.isEmpty(frozenAmount) ? 0 : Double.parseDouble(frozenAmount))));
                    }
                    if (feeRate != null) {
                        ServiceUrls.feeRate = this.owner.owner.activity.formatAmount(feeRate);
                    }
                    if (maxAmount != null) {
                        ServiceUrls.maxAmount = this.owner.owner.activity.formatAmount(maxAmount);
                    }
                    if (minAmount != null) {
                        ServiceUrls.minAmount = this.owner.owner.activity.formatAmount(minAmount);
                    }
                    if (fee != null) {
                        ServiceUrls.fee = this.owner.owner.activity.formatAmount(fee);
                    }
                }
                // Over maxAmount wins over the transferLimit test. Sale 800 with maxAmount 500
                // reports 500 with 笔, even if it is also over transferLimit.
                if (Double.parseDouble(this.owner.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.maxAmount)) {
                    this.owner.owner.activity.checkRealName("超过消费额度", ServiceUrls.maxAmount, "笔");
                } else {
                    if (Double.parseDouble(this.owner.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.transferLimit)) {
                        this.owner.owner.activity.checkRealName("超过消费额度", ServiceUrls.feeRate, "月");
                        return;
                    }
                    // Payment is submitted only after both limits pass; the dialog stays up until
                    // message 3 is handled.
                    this.owner.owner.activity.showCancelableLoadingDialog(false);
                    new PaySubmitThread(this.owner.owner.activity).start();
                    return;
                }
            } else {
                // Any status other than 0000 ends with the network error toast and no submit.
                this.owner.owner.activity.showShortToast("网络异常");
                return;
            }
        }
    }
}
