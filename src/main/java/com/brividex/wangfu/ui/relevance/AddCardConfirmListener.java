/*
 * Calls RelevanceBarCardActivity.showProgress for its activity, then starts
 * RelevanceBankCardActivity. The bar-card screen itself is not finished.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;
import android.view.View;

final class AddCardConfirmListener implements View.OnClickListener {
	final RelevanceBarCardActivity activity;

	AddCardConfirmListener(RelevanceBarCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RelevanceBarCardActivity.showProgress(activity);
		activity.startActivity(new Intent(activity, RelevanceBankCardActivity.class));
	}
}
