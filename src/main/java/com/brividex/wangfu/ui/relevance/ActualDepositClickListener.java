package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class ActualDepositClickListener implements View.OnClickListener {
	final ActualDepositActivity activity;

	ActualDepositClickListener(ActualDepositActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		ActualDepositActivity.showProgress(activity);
		// The password is cleared before requestDeposit runs with flag "1".
		activity.payPassword = "";
		activity.requestDeposit("1");
	}
}
