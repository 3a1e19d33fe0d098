/*
 * Handles the confirm button. If the amount exceeds the balance, it opens a two-button dialog
 * whose buttons use RechargeClickListener and BalanceCancelListener. Otherwise it passes the
 * transfer fields to FundsToBankConfirmCodeActivity.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;

final class FundsToBankConfirmClickListener implements View.OnClickListener {

    FundsToBankConfirmClickListener(final FundsToBankConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
    	// Both strings are parsed as doubles: 150 against 100.00 opens the dialog, while an equal
    	// amount goes on. A non-numeric string throws NumberFormatException.
    	if(Double.valueOf(activity.fundsAmount)>Double.valueOf(activity.formattedAmount)){
    		//弹出提示框
    		FundsToBankConfirmActivity.showTwoButtonDialog(activity.self, "账户余额不足,请充值!", "确定", "取消", new RechargeClickListener(this), new BalanceCancelListener(this));
    	}else{
    		final FundsToBankConfirmActivity self = activity.self;
            final Intent intent = new Intent(self, FundsToBankConfirmCodeActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("BankAccount", activity.bankAccount);
            bundle.putString("BankCode", activity.bankCode);
            bundle.putString("BankName", activity.bankName);
            bundle.putString("UserName", activity.userName);
            bundle.putString("FundsAmount", activity.fundsAmount);
            bundle.putString("Password", activity.password);
            bundle.putString("PhoneNum", activity.phoneNum);
            bundle.putString("Remark", activity.remark);
            // Only the formatted fee is passed here, not the amount-plus-fee total.
            bundle.putString("ServiceCost", new StringBuilder(String.valueOf(FundsToBankConfirmActivity.formatAmount(activity.serviceCost))).toString());

            intent.putExtras(bundle);
            activity.startActivity(intent);
	        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    	}
    }

    /**
     * This field is package-private so the two dialog listeners can reach the activity through
     * this listener.
     */
    final FundsToBankConfirmActivity activity;
}
