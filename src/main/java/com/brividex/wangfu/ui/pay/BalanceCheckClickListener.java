/*
 * When clicked, compares activity.priceAmount, parsed as a double, with the cached
 * ServiceUrls.balance. A higher price opens a two-button dialog whose buttons get
 * VoucherPayClickListener and CancelClickListener, both holding this listener. Otherwise the pay
 * dialog opens directly.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

import com.brividex.wangfu.config.ServiceUrls;

class BalanceCheckClickListener implements View.OnClickListener {
	GamePayVerifyActivity activity;

	BalanceCheckClickListener(GamePayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Double.valueOf(activity.priceAmount) > Double.valueOf(ServiceUrls.balance)) {
			activity.showTwoButtonDialog(activity.instance, "账户余额不足,请充值!",
					"确定", "取消", new VoucherPayClickListener(this),
					new CancelClickListener(this));
		} else {
			GamePayVerifyActivity.openPayDialog(activity);
		}
	}
}
