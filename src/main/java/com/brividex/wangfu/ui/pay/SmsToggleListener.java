/*
 * Shows the SMS text field while the checkbox is checked and hides it otherwise. The text is
 * cleared on every toggle, so hidden text is never submitted.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;
import android.view.View.OnClickListener;

final class SmsToggleListener implements OnClickListener {
	final PhonePayActivity activity;
	SmsToggleListener(PhonePayActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.msgEdit.setText("");
		if (activity.msgCheckBox.isChecked() == true) {
			activity.msgEdit.setVisibility(View.VISIBLE);

		} else {
			activity.msgEdit.setVisibility(View.GONE);

		}

	}
}
