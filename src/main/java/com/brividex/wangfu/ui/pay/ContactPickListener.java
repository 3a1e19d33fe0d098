/*
 * Opens the system phone-contact picker for a result, dismisses any shared dialog and plays the
 * left-push transition.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;

final class ContactPickListener implements OnClickListener {
	final PhonePayActivity activity;
	ContactPickListener(PhonePayActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI);// 开启通讯录
		// The chosen contact comes back to PhonePayActivity's result callback under request code
		// 1, so that code must match what the activity checks.
		activity.startActivityForResult(intent, 1);
		DialogUtil.dismiss();
		// This must follow startActivityForResult to apply to the transition it starts.
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);

	}
}
