/*
 * Routes the results of the three background threads of the pay-password screen by message code: 3
 * comes from TransferSubmitThread, 4 from PayPasswordVerifyThread and 5 from TransferResultThread.
 * Case 4 parses the payment response and picks the next step by header code. Cases 3 and 5 check
 * only that a response arrived before opening the next screen. activity.pendingCode carries the
 * header message from the 2300 branch of case 4 to case 5.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.PaymentResult;
import com.brividex.wangfu.parse.PaymentParser;
import com.brividex.wangfu.util.DialogUtil;

final class FundsToBankConfirmCodeHandler extends Handler {

    FundsToBankConfirmCodeHandler(final FundsToBankConfirmCodeActivity activity) {  // SUPPRESS CHECKSTYLE
        this.activity = activity;
    }

    private final FundsToBankConfirmCodeActivity activity;  // SUPPRESS CHECKSTYLE

    @Override
    public final void handleMessage(final Message msg) {
        String responseCode = "";

        switch (msg.what) { // SUPPRESS CHECKSTYLE
            case 3:
                activity.dismissLoadingDialog();
                // response must not be null here, because equals is called on it. An empty
                // response only shows a network-error toast and keeps the screen open.
                if (!activity.response.equals("")) {
                    final Intent intent = new Intent();
                    intent.setClass(activity.self, TransferSuccessActivity.class);

                    final Bundle bundle = new Bundle();
                    // Both card numbers are passed through maskCardNumber before they leave this
                    // screen.
                    bundle.putString("Account", FundsToBankConfirmCodeActivity.maskCardNumber(activity.bankAccNo));  // 转账银行卡号
                    bundle.putString("PayAccount", FundsToBankConfirmCodeActivity.maskCardNumber(activity.account.getCardNo()));  // SUPPRESS CHECKSTYLE 付款银行账号
                    bundle.putString("BankName", activity.bankName);
                    bundle.putString("UserName", activity.account.getUserName());
                    bundle.putString("FundsAmount", activity.fundsAmount);
                    bundle.putString("PhoneNum", activity.phoneNum);
                    bundle.putString("Remark", activity.remark);
                    bundle.putString("ServiceCost", activity.serviceCost);

                    intent.putExtras(bundle);
                    DialogUtil.dismiss();
                    activity.startActivity(intent);
                    // This screen is finished after the success screen starts, so going back does
                    // not return to the password entry.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    activity.showShortToast("网络异常");
                }
                break;
            case 4:
                activity.dismissLoadingDialog();
                if (!"".equals(activity.response)) {
                    final PaymentResult result = PaymentParser.parsePayment(activity.response);
                    responseCode = result.getHeader().getCode();

                    // Code "0000" hands on to startConfirmRequest and then dismisses DialogUtil's
                    // dialog.
                    if ("0000".equals(responseCode)) {
                        FundsToBankConfirmCodeActivity.startConfirmRequest(activity);
                        DialogUtil.dismiss();
                    } else if("2300".equals(responseCode)){
                    	activity.pendingCode =result.getHeader().getMessage();
                    	activity.submitPayment();
                    } else if ("2101".equals(responseCode)) {
                    	activity.showConfirmMessage(activity.self, "请输入正确的支付密码");
                    } else {
                        DialogUtil.dismiss();
                        final Intent intent = new Intent();
                        intent.setClass(activity.self, TransferFailActivity.class);
                        DialogUtil.dismiss();
                        final Bundle bundle = new Bundle();
                        bundle.putString("FailReason", result.getHeader().getMessage());
                        bundle.putString("Title", "转账失败！");
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else {
                    activity.showShortToast("网络异常");
                }
                break;
            case 5: // NOPMD
                activity.dismissLoadingDialog();
                if (!activity.response.equals("")) {
                    final Intent intent = new Intent();
                    intent.setClass(activity.self, TransferFailActivity.class);
                    DialogUtil.dismiss();
                    final Bundle bundle = new Bundle();
                    // A null pendingCode becomes "", so the bundle never holds null for
                    // FailReason.
                    String errCode = activity.pendingCode == null ? "" : activity.pendingCode;
                    bundle.putString("FailReason", errCode);
                    bundle.putString("Title", "转账成功！");  // SUPPRESS CHECKSTYLE
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    // Unlike the failure branch of case 4, this screen is finished after the
                    // result screen starts.
                    activity.finish();
                } else {
                    activity.showShortToast("网络异常");
                }
                break;
            default:
                break;
        }
    }
}
