/*
 * On click, only calls the activity's static showProgress helper; the screen stays open, unlike
 * with CancelClickListener.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final RelevanceBankCardActivity activity;

	RetryClickListener(RelevanceBankCardActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		RelevanceBankCardActivity.showProgress(activity);
	}
}
