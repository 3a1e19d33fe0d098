/*
 * Click handler that calls RelevanceGlobalpayAccountActivity.showProgress and then finishes that
 * activity.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class GlobalpayCloseConfirmListener implements View.OnClickListener {
	final RelevanceGlobalpayAccountActivity activity;

	GlobalpayCloseConfirmListener(RelevanceGlobalpayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RelevanceGlobalpayAccountActivity.showProgress(activity);
		// finish runs only after showProgress has been called.
		activity.finish();
	}
}
