/*
 * Opens CreditLicenceActivity from the recharge screen with title extra "cz" and a push-left
 * animation. WithdrawLicenceClickListener does the same with "tk".
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.CreditLicenceActivity;

/**
 * <p>充值借记卡头部按钮监听器
 *
 */
final class ChargeLicenceClickListener implements View.OnClickListener {

	final VoucherPayActivity activity;
	
	ChargeLicenceClickListener(final VoucherPayActivity a) {
		activity = a;
	}
	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent();
		intent.putExtra("title", "cz");
		intent.setClass(activity.instance,
				CreditLicenceActivity.class);
		
		// VoucherPayActivity is not finished, so going back returns to it.
		activity.startActivity(intent);
		activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
