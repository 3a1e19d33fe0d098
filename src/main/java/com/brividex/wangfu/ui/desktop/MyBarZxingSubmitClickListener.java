package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.util.AmountUtil;

final class MyBarZxingSubmitClickListener implements View.OnClickListener {
    final MyBarZxingActivity activity;
    
    MyBarZxingSubmitClickListener(MyBarZxingActivity activity) {
        this.activity = activity;
    }
    
	/**
	 * Stores both fields on the activity (the amount without the "元" its label shows, as a scan
	 * charges it), then checks in order: amount present, amount valid per
	 * AmountUtil.isValidAmount, account present. The first failed check shows a toast; otherwise the
	 * "确认收款" dialog starts the charge, as after a scan.
	 */
	public void onClick(View v) {
		this.activity.amount = this.activity.amountText.getText().toString().replace("元", "");
		this.activity.scanResult = this.activity.accountText.getText().toString();
		if ("".equals(this.activity.amount)) {
			this.activity.showShortToast("请输入金额");
		} else if (!AmountUtil.isValidAmount(this.activity.amount)) {
			this.activity.showShortToast("请输入金额不正确");
		} else if ("".equals(this.activity.scanResult)) {
			this.activity.showShortToast("请输入账号");
		} else {
			this.activity.showConfirmMessage(this.activity, "确认收款");
		}
	}
}
