/*
 * On click, only calls GamePayVerifyActivity.showProgress with the static instance; the stored
 * parent is not used in onClick.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	BalanceCheckClickListener parent;

	CancelClickListener(BalanceCheckClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		GamePayVerifyActivity.showProgress(GamePayVerifyActivity.instance);
	}

}
