package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class ActualDepositClickListener implements View.OnClickListener {
	final ActualDepositActivity activity;

	ActualDepositClickListener(ActualDepositActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		ActualDepositActivity.dismissDialog(activity);
		// The password is cleared before doAddCard runs with flag "1".
		activity.payPassword = "";
		ActualDepositActivity.doAddCard(activity, "1");
	}
}
