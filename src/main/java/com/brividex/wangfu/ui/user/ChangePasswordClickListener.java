/*
 * Opens ChangePasswordActivity and passes four extras: the account's password and card number, the
 * type given at construction, and a nested Intent for LimitMoneyActivity stored as
 * "targetActivity".
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.ChangePasswordActivity;

/**
 * <p>修改密码按钮监听器
 * 
 */
final class ChangePasswordClickListener implements View.OnClickListener {

	final CardMessageActivity activity;
	private final String type;

	ChangePasswordClickListener(final CardMessageActivity a, final String t) {
		activity = a;
		type = t;
	}

	@Override
	public final void onClick(View v) {

		// showProgress is called before the new screen is started.
		activity.showProgress(activity.activityRef);
		Intent targetIntent = new Intent();
		// The nested Intent is built from BaseActivity.currentActivity rather than activityRef,
		// and this listener never starts it; it is only carried as an extra.
		targetIntent.setClass(BaseActivity.currentActivity, LimitMoneyActivity.class);
		Intent intent = new Intent();
		intent.setClass(activity.activityRef,
				ChangePasswordActivity.class);
		intent.putExtra("Password", activity.account.getPassword());
		intent.putExtra("Type", type);
		intent.putExtra("targetActivity", targetIntent);
		intent.putExtra("CardNo", activity.account.getCardNo());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
