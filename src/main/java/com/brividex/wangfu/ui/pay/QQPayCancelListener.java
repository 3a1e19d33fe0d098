/*
 * Cancel button of the insufficient-balance dialog. It only calls showProgress on the verify
 * activity's static instance and does not navigate.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

final class QQPayCancelListener implements View.OnClickListener {
	final QQPayBalanceClickListener balanceListener;

	QQPayCancelListener(QQPayBalanceClickListener balanceListener) {
		this.balanceListener = balanceListener;
	}

	@Override
	public final void onClick(View view) {
		QQPayVerifyActivity.showProgress(QQPayVerifyActivity.instance);
	}
}
