package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;

/*
 * 收款账户: opens the list of bound foreign accounts, which reopens this screen with the chosen one.
 */
final class AccountClickListener implements View.OnClickListener {

	final TransferForeignActivity activity;

	AccountClickListener(TransferForeignActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, TransferForeignListActivity.class));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}
}
