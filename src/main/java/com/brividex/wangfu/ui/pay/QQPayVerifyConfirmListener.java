package com.brividex.wangfu.ui.pay;

import android.view.View;

final class QQPayVerifyConfirmListener implements View.OnClickListener {
	final QQPayVerifyActivity activity;

	QQPayVerifyConfirmListener(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The balance query starts only after the input passes validation.
		if (activity.isInputValid()) {
			activity.queryBalance();
		}
	}
}
