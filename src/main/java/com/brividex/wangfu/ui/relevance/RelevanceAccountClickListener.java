/*
 * Click listener whose only action on any click is calling RelevanceAccountActivity.showProgress
 * with the activity passed to its constructor.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class RelevanceAccountClickListener implements View.OnClickListener {
	final RelevanceAccountActivity activity;

	RelevanceAccountClickListener(RelevanceAccountActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		RelevanceAccountActivity.showProgress(activity);
	}
}
