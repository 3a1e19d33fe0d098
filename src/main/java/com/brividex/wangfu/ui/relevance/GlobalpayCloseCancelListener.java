/*
 * Click handler that calls RelevanceGlobalpayAccountActivity.showProgress and leaves the activity
 * open, unlike the confirm variant.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class GlobalpayCloseCancelListener implements View.OnClickListener {
	final RelevanceGlobalpayAccountActivity activity;

	GlobalpayCloseCancelListener(RelevanceGlobalpayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RelevanceGlobalpayAccountActivity.showProgress(activity);
	}
}
