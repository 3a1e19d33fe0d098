/*
 * Receives the replies of the pay screen's background requests as messages and acts on the codes
 * 3, 4, 6 and 7, ignoring any other. Each case reads the reply text from activity.resultXml and
 * parses it with its own parser. Message 3 is the payment result: a success builds the success
 * intent and starts CouponSendThread, whose message 7 later opens that screen, while a failure
 * builds a failure intent and opens it at once. Messages 4 and 6 only store values on the activity
 * or report an error, and they never leave the screen.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.DownLoadCardResponse;
import com.brividex.wangfu.parse.DownLoadCardParser;
import com.brividex.wangfu.parse.SendCustomSmsParser;
import com.brividex.wangfu.parse.SpaceBusinessParser;
import com.brividex.wangfu.parse.SpaceOrderQueryParser;
import com.brividex.wangfu.ui.desktop.YctPayFailActivity;
import com.brividex.wangfu.ui.desktop.YctPaySuccessActivity;
import com.brividex.wangfu.ui.pay.data.PaymentResponse;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.List;

final class PayResultHandler extends Handler {
    final YctPayVerifyActivity activity;

    PayResultHandler(YctPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Cases that break fall through to the shared tail, which finishes both pay screens and
        // starts intent. Cases that return skip the tail.
        switch (message.what) {
            // Unknown codes return before the tail, so they never finish a screen.
            default:
                return;
            // Message 4 hides the loading dialog first; each of its branches returns without
            // reaching the tail.
            case 4:
                this.activity.dismissLoadingDialog();
                if (!this.activity.resultXml.equals("")) {
                    this.activity.cardInfo = SpaceBusinessParser.parseSpaceBusiness(this.activity.resultXml);
                    // Here code "0" is success, not "0000" as in the limit replies; the same data
                    // is copied into both requestParamP and requestParamQ.
                    if ("0".equals(this.activity.cardInfo.getCode())) {
                        DialogUtil.dismiss();
                        this.activity.requestParamP = this.activity.cardInfo.getData();
                        this.activity.requestParamQ = this.activity.requestParamP;
                        return;
                    }
                    this.activity.cardInfo.getMessage();
                    DialogUtil.dismiss();
                    // On a failure code splitImage is hidden and no toast is shown; the
                    // empty-reply branch below does the same.
                    this.activity.splitImage.setVisibility(View.GONE);
                    return;
                }
                DialogUtil.dismiss();
                this.activity.splitImage.setVisibility(View.GONE);
                return;
            // Message 6 calls DialogUtil.dismiss but not dismissLoadingDialog.
            case 6:
                if (!this.activity.resultXml.equals("")) {
                    this.activity.smsInfo = SpaceOrderQueryParser.parseSpaceOrderQuery(this.activity.resultXml);
                    if ("0".equals(this.activity.smsInfo.getCode())) {
                        DialogUtil.dismiss();
                        String[] parts = this.activity.smsInfo.getResult().split(";");
                        // requestParamS is set only when the result has exactly five ';' parts.
                        // The fifth part is split on a full-width colon and the text after the
                        // first one is kept, so "a;b;c;d;k：v" gives "v". With any other count the
                        // field keeps its earlier value.
                        if (parts.length == 5) {
                            this.activity.requestParamS = parts[4].split("：")[1];
                        }
                        return;
                    }
                    this.activity.smsInfo.getMessage();
                    DialogUtil.dismiss();
                    // The server's own message is the toast text on a failure code.
                    this.activity.showShortToast(this.activity.smsInfo.getMessage());
                    return;
                }
                DialogUtil.dismiss();
                this.activity.showShortToast("网络异常");
                return;
            // Message 3 is posted by PaySubmitThread after submitPayment.
            case 3: {
                this.activity.dismissLoadingDialog();
                if (!this.activity.resultXml.equals("")) {
                    DownLoadCardResponse response = DownLoadCardParser.parseDownLoadCard(this.activity.resultXml);
                    // Code "0" is success, "-1" is a failure with a fixed reason, and any other
                    // code passes the server's message on as FailReason.
                    if ("0".equals(response.getCode())) {
                        List cardTypes = response.getBody().getCardTypes();
                        // On success, intent is only built here. It is started later, when
                        // message 7 arrives from CouponSendThread.
                        this.activity.intent = new Intent();
                        DialogUtil.dismiss();
                        this.activity.intent.setClass(YctPayVerifyActivity.instance, YctPaySuccessActivity.class);
                        this.activity.bundle = new Bundle();
                        this.activity.bundle.putString("PhoneNum", this.activity.phoneNumber);
                        this.activity.bundle.putString("Amount", this.activity.payAmount);
                        this.activity.bundle.putString("PayAmount", this.activity.saleAmount);
                        // The stored balance is lowered locally by the sale, e.g. balance 100.00
                        // less sale 30 leaves 70 by AmountUtil.subtract, so the next balance check
                        // in PayButtonListener sees the reduced figure.
                        ServiceUrls.balance = AmountUtil.subtract(ServiceUrls.balance, this.activity.saleAmount);
                        this.activity.bundle.putString("Area", "");
                        this.activity.bundle.putString("TradeNo", response.getTradeNo());
                        String rawTime = response.getTradeTime();
                        // the last three characters are cut off before formatting
                        String tradeTime = rawTime != null && rawTime.length() > 3
                                ? DateUtil.formatDateTime(rawTime.substring(0, rawTime.length() - 3)) : rawTime;
                        // A 17-character time keeps its first 14 before formatDateTime; a null
                        // time, or one of three characters or fewer, is passed on unchanged.
                        this.activity.bundle.putString("TradeTime", tradeTime);
                        this.activity.bundle.putString("State", response.getMessage());
                        this.activity.intent.putExtras(this.activity.bundle);
                        String notice = "羊城通充值已受理!请留意您的余额变化！" + response.getMessage();
                        DialogUtil.dismiss();
                        DialogUtil.dismiss();
                        // printValue of the second item, or "" when fewer than two items came back. It
                        // is kept in smsContent before the coupon thread starts.
                        String smsContent = cardTypes.size() >= 2
                                ? ((PaymentResponse) cardTypes.get(1)).getRespCode() : "";
                        this.activity.smsContent = smsContent;
                        // Returning here skips the tail, so both screens stay open until message 7
                        // arrives.
                        new CouponSendThread(this.activity).start();
                        return;
                    }
                    // Both failure codes break to the tail, which opens YctPayFailActivity
                    // straight away.
                    if ("-1".equals(response.getCode())) {
                        this.activity.intent = new Intent();
                        String failMessage = "充值失败！" + response.getMessage();
                        DialogUtil.dismiss();
                        this.activity.intent.setClass(YctPayVerifyActivity.instance, YctPayFailActivity.class);
                        this.activity.bundle = new Bundle();
                        this.activity.bundle.putString("FailReason", "充值失败");
                        this.activity.intent.putExtras(this.activity.bundle);
                        break;
                    }
                    this.activity.intent = new Intent();
                    String failMessage = "充值失败！" + response.getMessage();
                    DialogUtil.dismiss();
                    this.activity.intent.setClass(YctPayVerifyActivity.instance, YctPayFailActivity.class);
                    this.activity.bundle = new Bundle();
                    this.activity.bundle.putString("FailReason", response.getMessage());
                    this.activity.intent.putExtras(this.activity.bundle);
                    break;
                }
                // With no reply, the failure screen opens at once through the tail.
                this.activity.intent = new Intent();
                DialogUtil.dismiss();
                DialogUtil.dismiss();
                this.activity.intent.setClass(YctPayVerifyActivity.instance, YctPayFailActivity.class);
                this.activity.bundle = new Bundle();
                this.activity.bundle.putString("FailReason", "羊城通充值出现异常");
                this.activity.intent.putExtras(this.activity.bundle);
                break;
            }
            // Message 7 is posted by CouponSendThread and must follow a successful message 3,
            // since each of its paths starts activity.intent.
            case 7:
                if (!this.activity.resultXml.equals("")) {
                    this.activity.orderInfo = SendCustomSmsParser.parseSendCustomSms(this.activity.resultXml);
                    // On coupon success, the toast names the phone number. Either way, the
                    // intent built for message 3 is started next.
                    if ("0".equals(this.activity.orderInfo.getCode())) {
                        this.activity.orderInfo.getMessage();
                        DialogUtil.dismiss();
                        this.activity.showShortToast("充值券信息已发送至" + this.activity.phoneNumber + "，稍后请查收。");
                        // The earlier pay screen is finished through its static instance as well,
                        // so both leave the back stack before the success screen opens.
                        YctPayActivity.instance.finish();
                        this.activity.finish();
                        this.activity.startActivity(this.activity.intent);
                        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        return;
                    }
                    this.activity.orderInfo.getMessage();
                }
                // A failed or empty coupon reply still reaches the tail and starts intent.
                break;
        }
        // The tail finishes YctPayActivity and this activity, then starts activity.intent with the
        // push-left animation; failed payments and failed or empty coupon replies arrive here.
        DialogUtil.dismiss();
        YctPayActivity.instance.finish();
        this.activity.finish();
        this.activity.startActivity(this.activity.intent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
