/*
 * Reformats the amount typed on ChargeInputActivity as digits with two implied decimals, writing
 * the result to the activity's amountText and amountLabel after every edit. Input of nine or more
 * significant digits is cut back by removing the character before the cursor.
 */
package com.brividex.wangfu.ui.qrpay;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {

	final ChargeInputActivity activity;

	AmountTextWatcher(ChargeInputActivity chargeinputactivity) {
		activity = chargeinputactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Dots are dropped, so every digit counts toward cents: "1.5" becomes "15" and is shown as
		// "0.15".
		String s = editable.toString().trim().replace(".", "");
		int i = s.length();
		if (i < 2) { // 输入金额为1位
			if (i == 0) { // 没有输入
				activity.amountText = "0.00";
			} else {
				activity.amountText = "0.0" + s;
			}
		} else if (i == 2) { // 输入金额为2位
			activity.amountText = "0."
					+ s;
		} else {
			if (i == 3) { // 输入金额为3位
				activity.amountText = (new StringBuilder(String.valueOf(s.substring(0, 1)
						))).append(".").append(s.substring(1)).toString();
			}
			else { // 输入金额超过3位：去掉前导零
				// j ends as the count of leading zeros, capped at i - 3 so that at least three
				// digits remain: "00123" gives j = 2, leaves "123" and shows "1.23".
				int j = 0;
				for (int k = 1; k <= i - 3; k++) {
					if(Long.parseLong(s.substring(0, k)) > 0)
						continue;
					j = k;
				}
				s = s.substring(j);
				if (s.length() < 9) { // 输入金额小于9位
					activity.amountText = (new StringBuilder(String.valueOf(s.substring(0, s
							.length() - 2)))).append(".").append(s.substring(s.length() - 2))
							.toString();
				} else {
					// With nine or more digits, for example "123456789", the last typed character
					// is removed instead of being formatted.
					editable.delete(activity.amountInput.getSelectionStart() - 1,
							activity.amountInput.getSelectionEnd());
					// setText runs this watcher again on the shortened text, so that nested call
					// sets amountText before the label is updated below.
					activity.amountInput.setText(editable);
					activity.amountInput.setSelection(editable.length());
				}
			}
		}
		activity.amountLabel.setText(activity.amountText);
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
