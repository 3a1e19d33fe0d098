/*
 * Mirrors the amount field into amountView as the user types, passing the text through
 * formatAmount.
 */
package com.brividex.wangfu.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入金额监听
 */
final class VoucherAmountWatcher implements TextWatcher {
	
	final VoucherPayActivity activity;
	
	VoucherAmountWatcher(final VoucherPayActivity a) {
		activity = a;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// An empty field shows "0.00".
		if (TextUtils.isEmpty(s.toString())) {
			activity.amountView.setText("0.00");
			return;
		}
		// 输入值为0时清空
		if (Integer.parseInt(s.toString()) == 0) {
			s.clear();
		}
		String str = activity
				.formatAmount(s);
		
		activity.amountView.setText(str);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
