/*
 * Exits the whole app through the host BaseActivity when the account view's message text is
 * tapped.
 */
package com.brividex.wangfu.view;

import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;

final class MessageClickListener implements View.OnClickListener {
	final AccountView owner;

	MessageClickListener(AccountView _owner) {
		owner = _owner;
	}

	public final void onClick(View view) {
		((BaseActivity) owner.activity).exitApp();
	}
}
