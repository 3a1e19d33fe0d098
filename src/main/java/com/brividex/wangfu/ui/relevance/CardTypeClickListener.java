/*
 * Opens the card-type spinner's dropdown when the view carrying this listener is clicked.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class CardTypeClickListener implements View.OnClickListener {

	final RelevanceBankCardActivity activity;

	CardTypeClickListener(RelevanceBankCardActivity activity2) {
		activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		activity.cardTypeSpinner.performClick();
	}
}
