/*
 * Clears the rate result whenever the amount text changes, so a result computed for an old amount
 * is not left on screen.
 */
package com.brividex.wangfu.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

/*
 * 汇款金额改变时清空按旧金额查到的汇率结果
 */
final class AmountTextWatcher implements TextWatcher {

	final TransferForeignActivity activity;

	AmountTextWatcher(TransferForeignActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// nameView is the same field that RateQueryCallback fills with RateFee.
		activity.nameView.setText("");
	}
}
