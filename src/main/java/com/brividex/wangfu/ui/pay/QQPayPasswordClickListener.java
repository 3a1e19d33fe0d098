/*
 * Confirm button of the password dialog. It reads the password, rejects empty input, and starts
 * the "0601" limit query, whose reply QQPayQueryHandler checks before paying.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;
import android.widget.EditText;

import com.brividex.wangfu.R;

final class QQPayPasswordClickListener implements View.OnClickListener {
	final QQPayBalanceClickListener balanceListener;

	QQPayPasswordClickListener(QQPayBalanceClickListener balanceListener) {
		this.balanceListener = balanceListener;
	}

	@Override
	public final void onClick(View view) {
		// Clicks that isRapidClick flags are ignored entirely, so a quick double tap sends one
		// query.
		if (!QQPayVerifyActivity.isRapidClick()) {
			// The password field is found two parents above the clicked button, so this depends on
			// the dialog layout keeping that nesting.
			View dv = (View) view.getParent().getParent();
			EditText et = (EditText) dv.findViewById(R.id.et_password);
			balanceListener.activity.payPassword = et.getText().toString();
			if ("".equals(balanceListener.activity.payPassword) || balanceListener.activity.payPassword == null) {
				balanceListener.activity.showShortToast("输入的密码不能为空");
			} else {
				balanceListener.activity.queryCardFee("0601", new QQPayQueryHandler(this));
			}
		}
	}
}
