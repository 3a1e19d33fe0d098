/*
 * Clears the displayed recipient name on every edit of the watched field, so a name from an
 * earlier lookup is not shown beside a different number. Only onTextChanged acts; the other two
 * callbacks are empty.
 */
package com.brividex.wangfu.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

/*
 * 清空收款人
 */
final class ClearOnTextChangedWatcher implements TextWatcher {
	
	ClearOnTextChangedWatcher(com.brividex.wangfu.ui.user.TransferGlobalActivity instance) {
		this.activity = instance;
	}
	
	final com.brividex.wangfu.ui.user.TransferGlobalActivity activity;

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		activity.nameText.setText("");

	}
}
