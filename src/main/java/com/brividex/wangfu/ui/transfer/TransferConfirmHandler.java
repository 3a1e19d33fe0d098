/*
 * Handles message 5 from TransferServiceFeeThread on the main thread, parsing the fee reply left
 * in activity.response. It shows the fee and the fee-plus-amount total in the account's currency.
 * An empty reply, or one whose code is not "0000", finishes the screen, and other message codes
 * are ignored.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.brividex.wangfu.model.FeeInfo;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.ServiceFeeResponse;
import com.brividex.wangfu.parse.PayResponseParser;
import com.brividex.wangfu.util.DialogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 转账确认Handler
 * 
 */
final class TransferConfirmHandler extends Handler {
    final TransferConfirmActivity activity;

    TransferConfirmHandler(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 5:
            if (!"".equals(activity.response)) {

                ServiceFeeResponse feeResponse = PayResponseParser
                        .parsePayResponse(activity.response);
                if ("0000".equals(feeResponse.getHeader().getCode())) {
                    DialogUtil.dismiss();
                    FeeInfo feeInfo = feeResponse.getFeeInfo();
                    // The raw service fee is stored in bankCode. TransferNextClickListener formats
                    // it again later, for the balance check and the ServiceCost extra.
                    activity.bankCode = feeInfo.getServiceFee();
                    // If the currency is none of CNY, HKD or USD, neither view changes and
                    // bankBranch keeps its previous value.
                    if ("CNY".equals(activity.account.getCurrency())) {
                        activity.costView.setText(TransferConfirmActivity.formatAmount(activity.bankCode)
                                + " CNY");
                        DecimalFormat decimalFormat = new DecimalFormat(
                                "0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
                        // For CNY the total is formatted with "0.00": amount "100" plus formatted
                        // fee "1.50" gives "101.50".
                        activity.bankBranch = decimalFormat
                                .format(Double
                                        .parseDouble(activity.fundsAmount)
                                        + Double.parseDouble(TransferConfirmActivity.formatAmount(activity.bankCode)));
                        // The total is wrapped in a font tag, so Html.fromHtml renders it in color
                        // #ea5604 with the currency code after it.
                        activity.transferKomoneyView.setText(Html
                                .fromHtml("<font color=#ea5604>"
                                        + activity.bankBranch
                                        + "</font> CNY"));
                    } else if ("HKD".equals(activity.account.getCurrency())) {
                        activity.costView.setText(TransferConfirmActivity.formatAmount(activity.bankCode)
                                + " HKD");

                        // The sum is taken in BigDecimal, then turned back into a double and a
                        // string, so "100" plus "1.50" shows as "101.5" without the second
                        // decimal.
                        activity.bankBranch = BigDecimal
                                .valueOf(Double.parseDouble(activity.fundsAmount))
                                .add(BigDecimal.valueOf(Double.parseDouble(TransferConfirmActivity.formatAmount(activity.bankCode))))
                                .doubleValue()
                                + "";
                        activity.transferKomoneyView.setText(Html
                                .fromHtml("<font color=#ea5604>"
                                        + activity.bankBranch
                                        + "</font> HKD"));
                    } else if ("USD".equals(activity.account.getCurrency())) {
                        activity.costView.setText(TransferConfirmActivity.formatAmount(activity.bankCode)
                                + " USD");

                        activity.bankBranch = BigDecimal
                                .valueOf(Double.parseDouble(activity.fundsAmount))
                                .add(BigDecimal.valueOf(Double.parseDouble(TransferConfirmActivity.formatAmount(activity.bankCode))))
                                .doubleValue()
                                + "";
                        activity.transferKomoneyView.setText(Html
                                .fromHtml("<font color=#ea5604>"
                                        + activity.bankBranch
                                        + "</font> USD"));
                    }
                } else {
                    // On a non-"0000" reply the server message is toasted and the screen finishes.
                    ResponseHeader header = feeResponse.getHeader();
                    String errorMessage = "查询服务费失败！" + header.getMessage();
                    DialogUtil.dismiss();
                    activity.showShortToast(header.getMessage());
                    activity.self.finish();
                }
            } else {
                // An empty reply is taken as a network failure and also finishes the screen.
                DialogUtil.dismiss();
                activity.showShortToast("网络异常");
                activity.self.finish();
            }
            break;
        }
    }
}
