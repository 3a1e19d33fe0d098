/*
 * Checks the amount against the cached balance. If it is too high, it shows a top-up dialog.
 * Otherwise it opens the password dialog, whose button is handled by QQPayPasswordClickListener.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

import com.brividex.wangfu.config.ServiceUrls;

final class QQPayBalanceClickListener implements View.OnClickListener {
	final QQPayVerifyActivity activity;

	QQPayBalanceClickListener(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Compared as doubles, so equal values proceed to payment. For example, 50 against a
		// balance of 30.5 shows the top-up dialog.
		if (Double.valueOf(activity.amount) > Double.valueOf(ServiceUrls.balance)) {
			QQPayVerifyActivity.showTwoButtonDialog(QQPayVerifyActivity.instance, "账户余额不足,请充值!", "确定", "取消", new QQPayInsufficientListener(this), new QQPayCancelListener(this));
		} else {
			QQPayVerifyActivity.showClickDialog(activity, new QQPayPasswordClickListener(this));
		}
	}
}
