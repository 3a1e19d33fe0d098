/*
 * Handles the confirm button of the insufficient-balance dialog raised by
 * BalanceCheckClickListener. It calls showProgress on the static GamePayVerifyActivity instance.
 * It then builds the intent from that static instance and starts VoucherPayActivity from the
 * parent listener's activity with a push-left transition.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

class VoucherPayClickListener implements View.OnClickListener {

	BalanceCheckClickListener parent;

	VoucherPayClickListener(BalanceCheckClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		GamePayVerifyActivity.showProgress(GamePayVerifyActivity.instance);
		Intent intent = new Intent();
		intent.setClass(GamePayVerifyActivity.instance, VoucherPayActivity.class);
		parent.activity.startActivity(intent);
		parent.activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
}
