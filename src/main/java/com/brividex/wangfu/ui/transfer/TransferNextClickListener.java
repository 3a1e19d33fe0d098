/*
 * Handles the next button on the transfer confirmation screen by comparing amount plus fee with
 * the balance. It either offers a top-up or opens TransferConfirmCodeActivity with the transfer
 * details.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;

/**
 * 转账点击下一步按钮监听类
 * 
 */
final class TransferNextClickListener implements View.OnClickListener {
    final TransferConfirmActivity activity;

    TransferNextClickListener(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Amount "100", fee "2.00" and balance "101" give 102 > 101, so the insufficient-balance
        // dialog opens, while a balance of "102" passes. All three strings must parse as numbers,
        // or Double.valueOf throws.
        if (Double.valueOf(activity.fundsAmount)
                + Double.valueOf(TransferConfirmActivity.formatAmount(activity.bankCode)) > Double
                .valueOf(activity.balance)) {
            // "确定" leads to VoucherPayActivity, and "取消" only calls showProgress. Neither
            // continues the transfer.
            TransferConfirmActivity.showTwoButtonDialog(activity.self,
                    "账户余额不足,请充值!",
                    "确定", "取消", new VoucherPayClickListener(this),
                    new InsufficientBalanceCancelListener(this));

        } else {
            Intent intent = new Intent(activity.self,
                    TransferConfirmCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Account", activity.accountNo);
            bundle.putString("FundsAmount", activity.fundsAmount);
            // CardType "3" (wallet) for the wallet names TransferGlobalHandler sends; any other
            // name gives "2".
            if ("网付".equals(activity.bankName) || "达信通".equals(activity.bankName)
                    || "汇通宝".equals(activity.bankName)) {
                bundle.putString("CardType", "3");
            } else {
                bundle.putString("CardType", "2");
            }
            bundle.putString("BankAccount", activity.bankAccount);
            bundle.putString("UserName", activity.userName);
            bundle.putString("Remark", activity.remark);
            bundle.putString("PhoneNum", activity.phoneNum);
            // ServiceCost is sent formatted by formatAmount, while bankCode itself keeps the raw
            // fee string.
            bundle.putString("ServiceCost", TransferConfirmActivity.formatAmount(activity.bankCode));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }

}
