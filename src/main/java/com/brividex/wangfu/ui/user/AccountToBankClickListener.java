/*
 * Click listener for the transfer-to-withdrawal-card screen; a tap only passes the holder's
 * activity reference to AccountToBankActivity.showProgress.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/**
 * <p>我的账户转账到提现卡按钮监听器
*/
final class AccountToBankClickListener implements View.OnClickListener {

	final AccountToBankHolder owner;
	
	AccountToBankClickListener(final AccountToBankHolder o) {
		owner = o;
	}
	@Override
	public final void onClick(View view) {
		AccountToBankActivity.showProgress(owner.activity.activityRef);
	}
	
}
