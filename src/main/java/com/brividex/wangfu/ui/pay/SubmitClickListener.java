/*
 * On click, goes on to GamePayVerifyActivity.checkPayBusiness only when
 * activity.checkRealNameStatus returns true. A false result ends the click with nothing further
 * done here.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	GamePayVerifyActivity activity;

	SubmitClickListener(GamePayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean result = activity.checkRealNameStatus();
		if (result) {
			GamePayVerifyActivity.checkPayBusiness(activity);
		}
	}
}
