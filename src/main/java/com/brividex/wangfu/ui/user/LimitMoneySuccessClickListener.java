/*
 * Confirm-button listener for the limit-success dialog. It calls showProgress, opens
 * CardMessageActivity, finishes LimitMoneyActivity and plays the push-right transition.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;

/**
 * <p>修改额度成功后弹出框的确认按钮监听器
 * 
 */
final class LimitMoneySuccessClickListener implements View.OnClickListener {

	final LimitMoneyResultHandler owner;
	LimitMoneySuccessClickListener(final LimitMoneyResultHandler h) {
		owner = h;
	}
	@Override
	public final void onClick(View v) {
		owner.activity.showProgress(owner.activity.activityRef);
		Intent intent = new Intent();
		intent.setClass(owner.activity.activityRef,
				CardMessageActivity.class);
		owner.activity.startActivity(intent);
		// Finishing here removes the limit screen from the back stack.
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		
	}
}
