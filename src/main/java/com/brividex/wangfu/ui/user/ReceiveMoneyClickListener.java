/*
 * Opens MyBarReceiveMoneyActivity for a result. The result comes back to AccountToBankActivity's
 * onActivityResult with request code 2, using a push-left animation.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.transfer.MyBarReceiveMoneyActivity;

/**
 * <p>打开收款账户界面的按钮监听器
 *
 */
final class ReceiveMoneyClickListener implements View.OnClickListener {

	final AccountToBankActivity activity;
	
	ReceiveMoneyClickListener(final AccountToBankActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.activityRef,
				MyBarReceiveMoneyActivity.class);
		
		activity.startActivityForResult(intent,
				2);
		activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
