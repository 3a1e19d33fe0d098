/*
 * Runs on the creating thread and handles two messages about a transfer. Message 4, posted by
 * TransferConfirmThread after submitTransfer, parses activity.response and either reports success
 * through onTransferSuccess or opens TransferFailActivity. Message 5 builds the success screen's
 * extras from the activity's fields. The failure paths reuse activity.resultIntent, and code
 * "2300" also lowers the cached ServiceUrls.balance.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.CardBundle;
import com.brividex.wangfu.model.CardInfo2;
import com.brividex.wangfu.parse.PayEnvelopeParser;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DialogUtil;

final class TransferConfirmHandler2 extends Handler {
    final TransferConfirmCodeActivity activity;

    TransferConfirmHandler2(TransferConfirmCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Message values other than 4 and 5 match no case and do nothing.
        switch (message.what) {
            case 4:
                activity.dismissLoadingDialog();
                // An empty response shows a network toast and leaves this screen as it is.
                if (!"".equals(activity.response)) {
                    CardBundle cardBundle = PayEnvelopeParser.parsePayEnvelope(activity.response);
                    // Code "0000" hands control to activity.onTransferSuccess after the optional
                    // balance update.
                    if ("0000".equals(cardBundle.getCard().getCode())) {
                        DialogUtil.dismiss();
                        CardInfo2 cardInfo = cardBundle.getCardInfo();
                        // The cached balance takes the reply's balance only when the card info
                        // carries an amount; otherwise the old value stays.
                        if (cardInfo.getAmount() != null) {
                            ServiceUrls.balance = TransferConfirmCodeActivity.formatAmount(cardInfo.getBalance());
                        }
                        activity.onTransferSuccess();
                        return;
                    }
                    // Code "2101" shows a message on this screen and opens no other screen, so the
                    // password can be entered again.
                    if ("2101".equals(cardBundle.getCard().getCode())) {
                        TransferConfirmCodeActivity.showMessage(activity.selfActivity, "请输入正确的支付密码");
                        return;
                    }
                    // Code "2300" passes the cached balance and the amount to AmountUtil.subtract
                    // and stores the result before showing the server message on the failure
                    // screen.
                    if ("2300".equals(cardBundle.getCard().getCode())) {
                        ServiceUrls.balance = AmountUtil.subtract(ServiceUrls.balance, String.valueOf(activity.fundsAmount));
                        // resultIntent is reused here, not created, so it must already be non-null
                        // when this branch runs.
                        activity.resultIntent.setClass(activity.selfActivity, TransferFailActivity.class);
                        activity.extras = new Bundle();
                        activity.extras.putString("FailReason", cardBundle.getCard().getMessage());
                        activity.extras.putString("Title", "转账失败！");
                        activity.resultIntent.putExtras(activity.extras);
                        DialogUtil.dismiss();
                        activity.startActivity(activity.resultIntent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        return;
                    }
                    // Code "2002" uses a fixed reason about identical payer and payee card numbers
                    // instead of the server message.
                    if ("2002".equals(cardBundle.getCard().getCode())) {
                        String failMessage = "转账失败！" + cardBundle.getCardInfo().getRetMsg();
                        DialogUtil.dismiss();
                        activity.resultIntent.setClass(activity.selfActivity, TransferFailActivity.class);
                        activity.extras = new Bundle();
                        activity.extras.putString("FailReason", "收付款卡号不能相同！");
                        activity.extras.putString("Title", "转账失败！");
                        activity.resultIntent.putExtras(activity.extras);
                        DialogUtil.dismiss();
                        activity.startActivity(activity.resultIntent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        return;
                    }
                    // Any other code shows the server message from the card section.
                    String failMessage = "转账失败！" + cardBundle.getCardInfo().getRetMsg();
                    DialogUtil.dismiss();
                    activity.resultIntent.setClass(activity.selfActivity, TransferFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", cardBundle.getCard().getMessage());
                    activity.extras.putString("Title", "转账失败！");
                    activity.resultIntent.putExtras(activity.extras);
                    DialogUtil.dismiss();
                    activity.startActivity(activity.resultIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return;
                }
                activity.showShortToast("网络异常");
                return;
            // Opens TransferSuccessActivity with masked card numbers, the amount, the phone number
            // and the remark.
            case 5:
                activity.dismissLoadingDialog();
                // Calls equals on response itself, so response must not be null here.
                if (!activity.response.equals("")) {
                    activity.resultIntent = new Intent();
                    activity.resultIntent.setClass(activity.selfActivity, TransferSuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("Account", TransferConfirmCodeActivity.maskCardNumber(activity.account7));
                    activity.extras.putString("PayAccount", TransferConfirmCodeActivity.maskCardNumber(activity.account.getAccountNo()));
                    activity.extras.putString("UserName", activity.account.getUserName());
                    activity.extras.putString("FundsAmount", activity.fundsAmount);
                    activity.extras.putString("PhoneNum", activity.phoneNum);
                    activity.extras.putString("Remark", activity.remark);
                    // A null or empty serviceCost is sent as "0".
                    if ((activity.serviceCost != null) && (!"".equals(activity.serviceCost))) {
                        activity.extras.putString("ServiceCost", activity.serviceCost);
                    } else {
                        activity.extras.putString("ServiceCost", "0");
                    }
                    activity.resultIntent.putExtras(activity.extras);
                    DialogUtil.dismiss();
                    activity.startActivity(activity.resultIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return;
                }
                activity.showShortToast("网络异常");
                return;
        }
    }
}
