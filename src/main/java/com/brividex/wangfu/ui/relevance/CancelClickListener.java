/*
 * On click, calls the activity's static showProgress helper and then finishes the activity,
 * closing the binding screen.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final RelevanceBankCardActivity activity;

	CancelClickListener(RelevanceBankCardActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		RelevanceBankCardActivity.showProgress(activity);
		activity.finish();
	}
}
