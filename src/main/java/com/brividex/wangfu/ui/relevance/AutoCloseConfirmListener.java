/*
 * Calls AutoDepositActivity.showProgress, then requestAutoDeposit with "1", the value
 * AutoDepositCallback's note gives for closing.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class AutoCloseConfirmListener implements View.OnClickListener {
	final AutoDepositActivity activity;

	AutoCloseConfirmListener(AutoDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AutoDepositActivity.showProgress(activity);
		activity.requestAutoDeposit("1");
	}
}
