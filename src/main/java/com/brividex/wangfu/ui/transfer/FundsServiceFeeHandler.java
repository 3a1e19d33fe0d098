/*
 * Shows the transfer fee once FundsServiceFeeThread posts what = 5. The response is parsed with
 * PayResponseParser and the fee is stored in activity.serviceCost. The fee and the amount-plus-fee
 * total are then written to two views, each tagged with the account's currency. On a code other
 * than "0000", or on an empty response, the handler shows a toast with the reason and finishes the
 * confirmation screen.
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

import java.text.DecimalFormat;

final class FundsServiceFeeHandler extends Handler {

    FundsServiceFeeHandler(final FundsToBankConfirmActivity activity){this.activity = activity;}

    private final FundsToBankConfirmActivity activity;

    @Override
    public final void handleMessage(final Message msg){
        String message = "";
        switch (msg.what) {
            case 5:
                if (!"".equals(activity.response)){
                    ServiceFeeResponse ServiceFee = PayResponseParser.parsePayResponse(activity.response);
                    if ("0000".equals(ServiceFee.getHeader().getCode())){
                        DialogUtil.dismiss();
                        // The pattern "0.00" always prints two decimals and at least one integer
                        // digit, so 0.5 becomes "0.50".
                        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        final FeeInfo feeInfo = ServiceFee.getFeeInfo();
                        // serviceCost is set before the currency check, so it is kept even when
                        // the currency is none of CNY, HKD or USD and no view is updated.
                        activity.serviceCost = feeInfo.getFee();
                        if ("CNY".equals(activity.account.getCurrency())) {
                        	activity.serviceCostView.setText(new StringBuilder(String.valueOf(FundsToBankConfirmActivity.formatAmount(activity.serviceCost))).append(" CNY").toString());
                            // The total is fundsAmount plus the formatted fee, printed with two
                            // decimals: 100 plus 2.50 gives "102.50". Both strings must parse as
                            // numbers, or parseDouble throws NumberFormatException.
                            activity.serviceCostText = decimalFormat.format(Double.parseDouble(activity.fundsAmount) + Double.parseDouble(FundsToBankConfirmActivity.formatAmount(activity.serviceCost)));
                            activity.transferKomoneyView.setText(Html.fromHtml("<font color=#ea5604>" + activity.serviceCostText + "</font> CNY"));
                        } else if ("HKD".equals(activity.account.getCurrency())) {
                        	activity.serviceCostView.setText(new StringBuilder(String.valueOf(FundsToBankConfirmActivity.formatAmount(activity.serviceCost))).append(" HKD").toString());
                            activity.serviceCostText = decimalFormat.format(Double.parseDouble(activity.fundsAmount) + Double.parseDouble(FundsToBankConfirmActivity.formatAmount(activity.serviceCost)));
                            activity.transferKomoneyView.setText(Html.fromHtml("<font color=#ea5604>" + activity.serviceCostText + "</font> HKD"));
                        } else if ("USD".equals(activity.account.getCurrency())) {
                        	activity.serviceCostView.setText(new StringBuilder(String.valueOf(FundsToBankConfirmActivity.formatAmount(activity.serviceCost))).append(" USD").toString());
                            activity.serviceCostText = decimalFormat.format(Double.parseDouble(activity.fundsAmount) + Double.parseDouble(FundsToBankConfirmActivity.formatAmount(activity.serviceCost)));
                            activity.transferKomoneyView.setText(Html.fromHtml("<font color=#ea5604>" + activity.serviceCostText + "</font> USD"));
                        }
                    }else{
                        final ResponseHeader header = ServiceFee.getHeader();
                        message = "查询服务费失败！"+header.getMessage();
                        DialogUtil.dismiss();
                        activity.showShortToast(header.getMessage());
                        // The toast shows only the header message, and the screen is then closed
                        // through activity.self.
                        activity.self.finish();
                    }
                } else {
                    DialogUtil.dismiss();
                    activity.showShortToast("网络异常");
                    activity.self.finish();
                }
                break;
            default:
                break;
        }
    }
}
