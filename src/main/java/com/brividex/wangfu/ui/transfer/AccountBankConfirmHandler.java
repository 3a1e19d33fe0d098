/*
 * Runs on the thread that creates it and turns two background results into UI, both read from the
 * activity's shared result string. Message 4 handles the withdrawal reply and opens a success or
 * failure screen. Message 5 handles the service-fee reply and fills the fee and total views.
 * Message 5 stores the fee in activity.remark, and message 4 later reports that value as
 * ServiceCost, so the fee reply is expected before the withdrawal reply; without it the success
 * screen shows "0". Totals are summed with BigDecimal.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.FeeInfo;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.ServiceFeeResponse;
import com.brividex.wangfu.model.SessionBundle;
import com.brividex.wangfu.parse.AccountListParser;
import com.brividex.wangfu.parse.PayResponseParser;
import com.brividex.wangfu.util.DialogUtil;

final class AccountBankConfirmHandler extends Handler {
    /**
     * Owning screen; its result, amount, account and remark fields are shared with the worker
     * threads that post to this handler.
     */
    final AccountBankConfirmctivity activity;

    AccountBankConfirmHandler(AccountBankConfirmctivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what) {
            // Withdrawal reply. An empty result string skips parsing and opens the failure screen
            // with a fixed reason.
            case 4:
                activity.dismissLoadingDialog();
                if (!"".equals(activity.result)) {
                    SessionBundle sessionBundle = AccountListParser.parseAccountList(activity.result);
                    // Code "0000" means success. Both card numbers are masked before they are
                    // passed on, and the balance shown is the cached ServiceUrls.balance, not a
                    // value taken from this reply.
                    if ("0000".equals(sessionBundle.getSession().getCode())) {
                        DialogUtil.dismiss();
                        Intent successIntent = new Intent();
                        successIntent.setClass(activity.activity, TransferSuccessActivity.class);
                        Bundle successBundle = new Bundle();
                        successBundle.putString("Account", AccountBankConfirmctivity.maskCardNumber(activity.bankAccNo));
                        successBundle.putString("PayAccount", AccountBankConfirmctivity.maskCardNumber(activity.account.getAccountNo()));
                        successBundle.putString("UserName", activity.bankName);
                        successBundle.putString("FundsAmount", activity.amount);
                        successBundle.putString("BalanceAmount", ServiceUrls.balance);
                        successBundle.putString("Title", "账户取款");
                        // A null or empty remark means no fee was received, so the success screen
                        // gets "0" rather than a formatted empty string.
                        if ((activity.remark != null) && (!"".equals(activity.remark)))
                            successBundle.putString("ServiceCost", AccountBankConfirmctivity.formatAmount(activity.remark));
                        else
                            successBundle.putString("ServiceCost", "0");
                        successIntent.putExtras(successBundle);
                        activity.startActivity(successIntent);
                        DialogUtil.dismiss();
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        return;
                    }
                    // Code "2300" opens TransferFailActivity with the server's message as the
                    // reason; any other code falls through to the generic failure screen below.
                    if ("2300".equals(sessionBundle.getSession().getCode())) {
                        DialogUtil.dismiss();
                        Intent resultIntent = new Intent();
                        resultIntent.setClass(activity.activity, TransferFailActivity.class);
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("Title", "取款成功！");
                        resultBundle.putString("Content", "取款结果");
                        resultBundle.putString("FailReason", sessionBundle.getSession().getMessage());
                        resultIntent.putExtras(resultBundle);
                        activity.startActivity(resultIntent);
                        DialogUtil.dismiss();
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        return;
                    }
                    DialogUtil.dismiss();
                    Intent failIntent = new Intent();
                    failIntent.setClass(activity.activity, TransferFailActivity.class);
                    Bundle failBundle = new Bundle();
                    failBundle.putString("Title", "取款失败！");
                    failBundle.putString("Content", "取款结果");
                    failBundle.putString("FailReason", sessionBundle.getSession().getMessage());
                    failIntent.putExtras(failBundle);
                    activity.startActivity(failIntent);
                    DialogUtil.dismiss();
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return;
                }
                // Reached only when the result string was empty.
                DialogUtil.dismiss();
                Intent errorIntent = new Intent();
                errorIntent.setClass(activity.activity, TransferFailActivity.class);
                Bundle errorBundle = new Bundle();
                errorBundle.putString("Title", "取款失败！");
                errorBundle.putString("Content", "取款结果");
                errorBundle.putString("FailReason", "账户取款出现异常");
                errorIntent.putExtras(errorBundle);
                activity.startActivity(errorIntent);
                DialogUtil.dismiss();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            // Service-fee reply, posted by AccountBankConfirmThread2 after queryServiceFee
            // returns.
            case 5:
                this.activity.dismissLoadingDialog();
                if (!"".equals(this.activity.result)) {
                    ServiceFeeResponse serviceFeeResponse = PayResponseParser.parsePayResponse(this.activity.result);
                    if ("0000".equals(serviceFeeResponse.getHeader().getCode())) {
                        DialogUtil.dismiss();
                        FeeInfo feeInfo = serviceFeeResponse.getFeeInfo();
                        // Keeps the raw fee; it is formatted again wherever it is shown, here and
                        // on the success screen.
                        this.activity.remark = feeInfo.getFee();
                        if ("CNY".equals(activity.account.getCurrency())) {
                            activity.costView.setText(String.valueOf(AccountBankConfirmctivity.formatAmount(activity.remark)) + " CNY");
                            // The total is fee plus amount added as decimals, so the shown scale
                            // follows the inputs. For example, a
                            // formatted fee of 2.00 and an amount of 100 show as 102.00 CNY. A
                            // non-numeric amount or formatted fee throws NumberFormatException.
                            activity.moneyView.setText(sumAmounts(AccountBankConfirmctivity.formatAmount(activity.remark), activity.amount) + " CNY");
                            return;
                        }
                        // HKD and USD use the same fee-plus-amount display as CNY, with a
                        // different suffix.
                        if ("HKD".equals(activity.account.getCurrency())) {
                            activity.costView.setText(String.valueOf(AccountBankConfirmctivity.formatAmount(activity.remark)) + " HKD");
                            activity.moneyView.setText(sumAmounts(AccountBankConfirmctivity.formatAmount(activity.remark), activity.amount) + " HKD");
                            return;
                        }
                        if ("USD".equals(activity.account.getCurrency())) {
                            activity.costView.setText(String.valueOf(AccountBankConfirmctivity.formatAmount(activity.remark)) + " USD");
                            activity.moneyView.setText(sumAmounts(AccountBankConfirmctivity.formatAmount(activity.remark), activity.amount) + " USD");
                        }
                        // For any other currency the fee is stored but neither view is updated.
                        return;
                    }
                    else
                    {
                        // A non-"0000" fee reply shows the server message and closes the confirm
                        // screen, so the withdrawal cannot go ahead without a fee.
                        ResponseHeader responseHeader = serviceFeeResponse.getHeader();
                        String failMessage = "查询服务费失败！" + responseHeader.getMessage();
                        DialogUtil.dismiss();
                        activity.showShortToast(responseHeader.getMessage());
                        activity.activity.finish();
                        return;
                    }
                }
                else
                {
                    // An empty reply is treated as a network failure and also closes the screen.
                    DialogUtil.dismiss();
                    activity.showShortToast("网络异常");
                    activity.activity.finish();
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Trims both strings before parsing, so surrounding spaces are accepted. The sum keeps the
     * larger scale of the two inputs, e.g. "1.5" plus "100.25" gives "101.75". toPlainString keeps
     * very large or very small totals out of exponent notation.
     */
    private static String sumAmounts(String fee, String amount) {
        return new BigDecimal(fee.trim()).add(new BigDecimal(amount.trim())).toPlainString();
    }
}
