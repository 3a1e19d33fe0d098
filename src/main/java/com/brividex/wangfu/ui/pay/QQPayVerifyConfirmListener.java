package com.brividex.wangfu.ui.pay;

import android.view.View;

final class QQPayVerifyConfirmListener implements View.OnClickListener {
	final QQPayVerifyActivity activity;

	QQPayVerifyConfirmListener(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The limit query starts only once the real-name check passes.
		if (activity.checkRealNameStatus()) {
			QQPayVerifyActivity.checkPay(activity);
		}
	}
}
