/*
 * Opens the change-password screen from the account screen. It passes the stored password, the
 * required type and the card number as extras, then plays the push-left transition.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.ChangePasswordActivity;

/**
 * 账户设置事件监听
 * */
final class ChangePasswordListener implements View.OnClickListener{

	final UserAccountActivity activity;
	
	ChangePasswordListener(UserAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.showProgress(activity.activity);
		Intent intent = new Intent();
		intent.setClass(activity.activity, ChangePasswordActivity.class);
		intent.putExtra("Password", activity.userInfo.getPassword());
		intent.putExtra("Type", activity.requiredType);
		intent.putExtra("CardNo", activity.userInfo.getCardNo());
		activity.startActivity(intent);
		// This is called right after startActivity so the new screen enters with the push-left
		// animation rather than the default.
		activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
}
