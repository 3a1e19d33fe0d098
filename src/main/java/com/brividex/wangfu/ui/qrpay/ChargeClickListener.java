/*
 * Checks the formatted amount shown on the charge screen and, when it passes, opens
 * MyBarZxingActivity with it under the "Amount" extra.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.brividex.wangfu.util.AmountUtil;

final class ChargeClickListener implements android.view.View.OnClickListener {

	final ChargeInputActivity activity;

	ChargeClickListener(ChargeInputActivity chargeinputactivity) {
		activity = chargeinputactivity;
	}

	@Override
	public final void onClick(View view) {

		// Reads the label, not the input box, so the value is the watcher's formatted text, such
		// as "1.23". Checks run in order: empty, then greater than zero, then
		// AmountUtil.isValidAmount; "0.00" stops at the second check.
		activity.amountValue = activity.amountLabel.getText().toString();
		if ("".equals(activity.amountValue))
			activity.showShortToast("请输入金额");
		else if (Double.parseDouble(activity.amountValue) > 0) {
			if (AmountUtil.isValidAmount(activity.amountValue)) {
				Intent intent = new Intent();
				intent.setClass(activity, MyBarZxingActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Amount", activity.amountValue);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				activity.showShortToast("输入金额不能超过两位小数");
			}
		} else
			activity.showShortToast("输入金额必须大于0");
	}
}
