/*
 * Opens VoucherPayActivity and finishes CardMessageActivity, so going back from the recharge
 * screen does not return to the card screen.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;

/**
 * <p>充值卡界面充值按钮监听器
 *
 */
final class OpenVoucherPayClickListener implements View.OnClickListener {

	final CardMessageActivity activity;
	
	OpenVoucherPayClickListener(final CardMessageActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.activityRef, VoucherPayActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
