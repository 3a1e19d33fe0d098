/*
 * Only calls AutoDepositActivity.showProgress for its activity; unlike AutoCloseConfirmListener,
 * it sends no request.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class AutoCloseCancelListener implements View.OnClickListener {
	final AutoDepositActivity activity;

	AutoCloseCancelListener(AutoDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AutoDepositActivity.showProgress(activity);
	}
}
