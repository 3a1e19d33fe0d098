/*
 * Opens the system contact picker for phone numbers when clicked, with request code 1, so the
 * chosen entry comes back to YctPayActivity's activity-result callback under that code; the
 * left-push transition follows.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 从通讯录选择手机号
 * 
 */
final class ContactPickClickListener implements View.OnClickListener {
	final YctPayActivity activity;

	ContactPickClickListener(YctPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The PICK action on the phone data URI lists individual phone entries rather than whole
		// contacts.
		Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		activity.startActivityForResult(intent, 1);
		DialogUtil.log();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
