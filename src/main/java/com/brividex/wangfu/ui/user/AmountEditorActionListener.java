/*
 * Starts a rate query when the amount field's keyboard action fires.
 */
package com.brividex.wangfu.ui.user;

import android.view.KeyEvent;
import android.widget.TextView;

/*
 * 汇款金额输入完成(软键盘完成键)时查询汇率
 */
final class AmountEditorActionListener implements TextView.OnEditorActionListener {

	final TransferForeignActivity activity;

	AmountEditorActionListener(TransferForeignActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any action id triggers queryRate, not only the done key.
	 */
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.queryRate();
		// Returning false lets the default handling of the action continue.
		return false;
	}
}
