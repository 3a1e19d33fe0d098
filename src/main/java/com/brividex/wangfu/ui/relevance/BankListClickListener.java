/*
 * Opens the bank chooser when its view is clicked. If the account service shared through
 * UserAccountActivity holds no bank cards, the activity is asked to load the list; otherwise the
 * already filled spinner is opened at once.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

import com.brividex.wangfu.ui.user.UserAccountActivity;

final class BankListClickListener implements View.OnClickListener {

	final RelevanceBankCardActivity activity;

	BankListClickListener(RelevanceBankCardActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		if (UserAccountActivity.accountService.bankCards.size() <= 0) {
			activity.loadBankList();
		} else {
			activity.bankSpinner.performClick();
		}
	}
}
