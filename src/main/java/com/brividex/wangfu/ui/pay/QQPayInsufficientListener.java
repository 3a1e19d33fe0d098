/*
 * Confirm button of the insufficient-balance dialog. It calls showProgress on the verify
 * activity's static instance, then opens VoucherPayActivity with the slide-left animation used
 * across these pay screens.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

final class QQPayInsufficientListener implements View.OnClickListener {
	final QQPayBalanceClickListener balanceListener;

	QQPayInsufficientListener(QQPayBalanceClickListener balanceListener) {
		this.balanceListener = balanceListener;
	}

	@Override
	public final void onClick(View view) {
		QQPayVerifyActivity.showProgress(QQPayVerifyActivity.instance);
		Intent intent = new Intent();
		intent.setClass(QQPayVerifyActivity.instance, VoucherPayActivity.class);
		balanceListener.activity.startActivity(intent);
		balanceListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
