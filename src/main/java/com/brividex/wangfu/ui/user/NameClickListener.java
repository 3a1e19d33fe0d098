package com.brividex.wangfu.ui.user;

import android.view.View;

/*
 * 点击姓名: moves the focus to the name field like a touch on the screen, so that the account field
 * loses focus and AccountFocusChangeListener looks up the payee.
 */
final class NameClickListener implements View.OnClickListener {

	final TransferGlobalActivity activity;

	NameClickListener(TransferGlobalActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.nameText.setFocusable(true);
		activity.nameText.setFocusableInTouchMode(true);
		activity.nameText.requestFocus();
	}
}
