/*
 * Validates the top-up form on the relevance-pay screen and opens RelevanceConfirmActivity with
 * the card, bank, account id and a two-decimal amount. The trimmed amount is written back into
 * activity.amount, so later code sees the stripped value.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brividex.wangfu.R;

import java.text.DecimalFormat;

/**
 * 点击下一步
 * 
 */
final class PayConfirmClickListener implements View.OnClickListener {

    final RelevancePayActivity activity;

    PayConfirmClickListener(RelevancePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String payAccount = activity.payAccountInput.getText().toString()
                .trim();// 付款银行账户
        activity.amount = activity.amountInput.getText().toString()
                .trim();// 充值金额

        // An empty amount stops here before the payment account is checked, so one tap gives at
        // most one toast.
        if (TextUtils.isEmpty(activity.amount)) {
            activity.showShortToast("请输入充值金额");
        } else {
            // 把截取掉人民币，美元，港元标识
            if (activity.amount.contains("CNY")
                    || activity.amount.contains("USD")
                    || activity.amount.contains("HKD")) {
                // Drops the last four characters, that is a space plus the three-letter code. For
                // example "100.00 CNY" becomes "100.00". Any of the three codes anywhere in the
                // text triggers the cut.
                activity.amount = activity.amount.substring(0,
                        activity.amount.length() - 4);
            }

            if (payAccount.equals("")) {
                activity.showShortToast("请选择付款账户");
            } else {
                Intent intent = new Intent();
                intent.setClass(activity.self, RelevanceConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("BankCard", activity.cardNumber);
                bundle.putString("BankName", activity.bankName);
                bundle.putString("BankAcc", "");
                bundle.putString("BankCode", activity.accountId);
                // DecimalFormat "0.00" pads or rounds to two places, so "12.5" becomes "12.50".
                // Text that is not a number makes Double.parseDouble throw NumberFormatException.
                // BankAcc is always sent empty.
                bundle.putString("payAmount", new DecimalFormat("0.00")
                        .format(Double.parseDouble(activity.amount)));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        }
    }

}
