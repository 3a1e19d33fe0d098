/*
 * Handles, on the main thread, the two replies of the relevance top-up screen. Message 5 follows
 * ServiceFeeQueryThread and shows the service fee. Message 4 follows TopUpRequestThread and leads
 * to the success page, the failure page or a toast. Both cases read the raw reply the worker
 * thread left in activity.response, and an empty string is treated as a network error. Messages
 * with any other code are ignored.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.FeeInfo;
import com.brividex.wangfu.model.OrderResponse;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.parse.OrderResultParser;
import com.brividex.wangfu.parse.PayResponseParser;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 关联支付确认Handler
 * 
 */
final class RelevanceConfirmHandler extends Handler {

    final RelevanceConfirmActivity activity;

    RelevanceConfirmHandler(RelevanceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // 充值
        case 4:
            // The loading dialog opened by ConfirmOkListener is closed first, so it is gone on
            // every outcome of case 4, including an empty reply.
            activity.dismissLoadingDialog();
            if (!"".equals(activity.response)) {
                OrderResponse orderResponse = OrderResultParser
                        .parseOrderResult(activity.response);
                // "0000" is the success code. The new balance is formatted into
                // ServiceUrls.balance. TransferSuccessActivity then receives masked card numbers,
                // the amount and the formatted service cost.
                if ("0000".equals(orderResponse.getHeader().getCode())) {
                    DialogUtil.dismiss();

                    // ServiceUrls.balance is static, so the updated balance is visible to any
                    // screen that reads it after this point.
                    ServiceUrls.balance = RelevanceConfirmActivity
                            .formatAmount(orderResponse.getResult().getBalance());

                    Intent intent = new Intent();
                    intent.setClass(activity.activityRef,
                            TransferSuccessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Account",
                            RelevanceConfirmActivity.maskCardNumber(activity.account.getAccountNo()));
                    bundle.putString("PayAccount",
                            RelevanceConfirmActivity.maskCardNumber(activity.bankCard));
                    bundle.putString("UserName", "");
                    bundle.putString("FundsAmount", activity.payAmount);
                    bundle.putString("ServiceCost",
                            RelevanceConfirmActivity.formatAmount(orderResponse.getResult().getServiceCost()));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    DialogUtil.dismiss();
                    activity.overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else if ("2300".equals(orderResponse.getHeader().getCode())) {
                    DialogUtil.dismiss();

                    Intent intent = new Intent();
                    intent.setClass(activity.activityRef,
                            TransferFailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "充值成功！");
                    bundle.putString("FailReason", orderResponse.getHeader().getMessage());
                    intent.putExtras(bundle);
                    // 当当前页面是充值时，跳转至失败页面
                    activity.startActivity(intent);
                    DialogUtil.dismiss();
                    activity.overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    DialogUtil.dismiss();
                    activity.showShortToast("充值失败,"
                            + orderResponse.getHeader().getMessage());
                }
            } else {
                activity.showShortToast("网络异常");
            }
            break;
        case 5:
            if (!"".equals(activity.response)) {
                activity.payModel = PayResponseParser
                        .parsePayResponse(activity.response);

                // On "0000" the formatted service fee is kept in pendingValue and shown with the
                // account's currency code. For a currency other than CNY, HKD or USD, payView is
                // left unchanged.
                if ("0000".equals(activity.payModel.getHeader().getCode())) {
                    DialogUtil.dismiss();
                    FeeInfo feeInfo = activity.payModel.getFeeInfo();
                    activity.pendingValue = RelevanceConfirmActivity.formatAmount(feeInfo.getServiceFee());
                    if ("CNY".equals(activity.account.getCurrency())) {
                        activity.payView.setText(activity.pendingValue
                                + " CNY");
                    } else if ("HKD".equals(activity.account.getCurrency())) {
                        activity.payView.setText(activity.pendingValue
                                + " HKD");
                    } else if ("USD".equals(activity.account.getCurrency())) {
                        activity.payView.setText(activity.pendingValue
                                + " USD");
                    }
                } else {
                    // A non-"0000" fee reply toasts the server message and finishes the screen,
                    // returning the user to the previous one.
                    ResponseHeader header = activity.payModel.getHeader();
                    String errorMessage = "查询服务费失败！" + header.getMessage();
                    DialogUtil.dismiss();
                    activity.showShortToast(header.getMessage());
                    activity.activityRef.finish();
                }
            } else {
                // An empty fee reply also finishes the screen, after the "网络异常" toast.
                DialogUtil.dismiss();
                activity.showShortToast("网络异常");
                activity.activityRef.finish();
            }
            break;
        }
    }
}
