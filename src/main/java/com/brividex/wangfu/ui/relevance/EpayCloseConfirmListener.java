/*
 * Click handler that calls RelevanceEpayAccountActivity.showProgress and then finishes that
 * activity.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class EpayCloseConfirmListener implements View.OnClickListener {
	final RelevanceEpayAccountActivity activity;

	EpayCloseConfirmListener(RelevanceEpayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RelevanceEpayAccountActivity.showProgress(activity);
		// finish runs only after showProgress has been called.
		activity.finish();
	}
}
