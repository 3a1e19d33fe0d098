/*
 * Click handler that only calls ActualDepositActivity.showProgress on its activity; the activity
 * stays open.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class CloseCancelListener implements View.OnClickListener {
	final ActualDepositActivity activity;

	CloseCancelListener(ActualDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActualDepositActivity.showProgress(activity);
	}
}
