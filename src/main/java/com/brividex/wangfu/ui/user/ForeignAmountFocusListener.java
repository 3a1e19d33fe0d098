/*
 * Starts a rate query when the amount field loses focus.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/*
 * 汇款金额失去焦点时查询汇率
 */
final class ForeignAmountFocusListener implements View.OnFocusChangeListener {

	final TransferForeignActivity activity;

	ForeignAmountFocusListener(TransferForeignActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus does nothing.
		if (!hasFocus)
			activity.queryRate();
	}
}
