/*
 * Only calls RelevanceBarCardActivity.showProgress for its activity; unlike
 * AddCardConfirmListener, it starts no screen.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class AddCardCancelListener implements View.OnClickListener {
	final RelevanceBarCardActivity activity;

	AddCardCancelListener(RelevanceBarCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RelevanceBarCardActivity.showProgress(activity);
	}
}
