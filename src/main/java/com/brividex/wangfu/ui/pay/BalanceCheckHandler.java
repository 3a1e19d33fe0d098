/*
 * Handles the reply to a limit query started from YctSmsClickListener: it parses the reply string,
 * copies the limit fields into static fields on ServiceUrls and checks the activity's saleAmount
 * against them. If the amount passes both checks it opens MyBarVcnListActivity for a result; if
 * not, it hands off to checkRealName. The ServiceUrls fields are static, so PasswordResultHandler
 * and ZxingPayHandler, which parse the same reply in the same way, read and overwrite the same
 * values.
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
import com.brividex.wangfu.ui.desktop.MyBarVcnListActivity;
import com.brividex.wangfu.util.StringUtil;

final class BalanceCheckHandler extends Handler {
    final YctSmsClickListener owner;

    BalanceCheckHandler(YctSmsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading dialog is closed first, so it goes away even when the reply is empty or an
        // error.
        this.owner.activity.dismissLoadingDialog();
        Object reply = (String) msg.obj;
        // A null or empty reply ends here with no message to the user.
        if ((reply != null) && (!((String) reply).equals(""))) {
            ResponseWrapper response = LimitQueryParser.parseLimitQuery((String) reply);
            // Only status code 0000 counts as success; any other code shows the network error
            // toast.
            if ("0000".equals(response.getStatusInfo().getCode())) {
                LimitInfo limitInfo = response.getLimitInfo();
                // When limitInfo is null the static limits are left as they were, so the checks
                // below compare against values kept from an earlier reply.
                if (limitInfo != null) {
                    String frozenAmount = limitInfo.getFrozenAmount();
                    String feeRate = limitInfo.getFeeRate();
                    String maxAmount = limitInfo.getMaxAmount();
                    String minAmount = limitInfo.getMinAmount();
                    String fee = limitInfo.getFee();
                    // transferLimit is feeRate less frozenAmount, with an empty frozenAmount
                    // counted as 0: feeRate "500" and frozenAmount "120" give 380.0, which then
                    // goes through formatAmount.
                    if (feeRate != null) {
                        ServiceUrls.transferLimit = this.owner.activity.formatAmount(String.valueOf(Double.parseDouble(feeRate) - (StringUtil.isEmpty(frozenAmount) ? 0 : Double.parseDouble(frozenAmount))));
                    }
                    if (feeRate != null)
                        ServiceUrls.feeRate = this.owner.activity.formatAmount(feeRate);
                    if (maxAmount != null)
                        ServiceUrls.maxAmount = this.owner.activity.formatAmount(maxAmount);
                    if (minAmount != null)
                        ServiceUrls.minAmount = this.owner.activity.formatAmount(minAmount);
                    if (fee != null)
                        ServiceUrls.fee = this.owner.activity.formatAmount(fee);
                }
                // The maxAmount test comes first, so an amount over both limits reports maxAmount
                // with the unit 笔. With saleAmount 400, maxAmount 1000 and transferLimit 380, this
                // test passes and the next one sends feeRate with the unit 月.
                if (Double.parseDouble(this.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.maxAmount)) {
                    this.owner.activity.checkRealName("超过消费额度", ServiceUrls.maxAmount, "笔");
                    return;
                }
                if (Double.parseDouble(this.owner.activity.saleAmount) > Double.parseDouble(ServiceUrls.transferLimit)) {
                    this.owner.activity.checkRealName("超过消费额度", ServiceUrls.feeRate, "月");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(YctPayVerifyActivity.instance, MyBarVcnListActivity.class);
                // The bundle is stored on the activity, replacing any earlier one, and passes Type
                // 5 and the sale amount; request code 5 lets the activity match the result when it
                // returns.
                this.owner.activity.bundle = new Bundle();
                this.owner.activity.bundle.putInt("Type", 5);
                this.owner.activity.bundle.putString("SalePrice", this.owner.activity.saleAmount);
                intent.putExtras(this.owner.activity.bundle);
                this.owner.activity.startActivityForResult(intent, 5);
                this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                this.owner.activity.showShortToast("网络异常");
            }
        }
    }
}
