/*
 * Click handler that calls RelevanceEpayAccountActivity.showProgress and leaves the activity open,
 * unlike EpayCloseConfirmListener, which also finishes it.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class EpayCloseCancelListener implements View.OnClickListener {
	final RelevanceEpayAccountActivity activity;

	EpayCloseCancelListener(RelevanceEpayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RelevanceEpayAccountActivity.showProgress(activity);
	}
}
