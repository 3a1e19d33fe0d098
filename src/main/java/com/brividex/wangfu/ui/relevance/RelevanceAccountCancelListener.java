/*
 * Click listener that calls RelevanceAccountActivity.showProgress on the activity it holds and
 * then finishes that activity, closing the screen.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class RelevanceAccountCancelListener implements View.OnClickListener {
	final RelevanceAccountActivity activity;

	RelevanceAccountCancelListener(RelevanceAccountActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		RelevanceAccountActivity.showProgress(activity);
		activity.finish();
	}
}
