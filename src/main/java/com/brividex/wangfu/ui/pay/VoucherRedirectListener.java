/*
 * Positive button of the insufficient-balance dialog: it shows a progress indicator on the current
 * verify screen and opens the voucher top-up screen with the left-push transition.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

final class VoucherRedirectListener implements OnClickListener {
	final BalanceCheckListener outer;
	VoucherRedirectListener(BalanceCheckListener checkListener) {
		outer = checkListener;
	}
	@Override
	public final void onClick(View v) {
		PhonePayVerifyActivity.showProgress(PhonePayVerifyActivity.currentActivity);
		Intent faIntent = new Intent();
		faIntent.setClass(PhonePayVerifyActivity.currentActivity, VoucherPayActivity.class);
		// The start goes through the activity held by BalanceCheckListener, while the intent's
		// context is the static currentActivity.
		outer.activity.startActivity(faIntent);
		outer.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
