/*
 * Opens CreditLicenceActivity from the withdraw screen with title extra "tk" and a push-left
 * animation. AccountToBankActivity is not finished, so it stays in the back stack.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.CreditLicenceActivity;

/**
 * <p>提现借记卡头部的按钮监听器
 *
 */
final class WithdrawLicenceClickListener implements View.OnClickListener {

	final AccountToBankActivity activity;
	
	WithdrawLicenceClickListener(final AccountToBankActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent();
		intent.putExtra("title", "tk");
		intent.setClass(activity.activityRef,
				CreditLicenceActivity.class);
		
		activity.startActivity(intent);
		activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
