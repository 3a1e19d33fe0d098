/*
 * On click, compares the sale price with the shared ServiceUrls.balance. If the price is higher,
 * it offers a dialog to top up or cancel; otherwise it shows the dialog wired to
 * PasswordSubmitListener.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.wangfu.config.ServiceUrls;

final class BalanceCheckListener implements OnClickListener {
	final PhonePayVerifyActivity activity;
	BalanceCheckListener(PhonePayVerifyActivity activity2) {
		activity = activity2;
	}
	@Override
	public final void onClick(View v) {
		// Both strings are parsed as doubles, so a null or non-numeric value throws here. For
		// example, price "50" against balance "30.5" takes the top-up branch, and an equal price
		// and balance takes the password branch.
		if (Double.valueOf(activity.salePrice) > Double
				.valueOf(ServiceUrls.balance)) {
			PhonePayVerifyActivity.showTwoButtonDialog(PhonePayVerifyActivity.currentActivity, "账户余额不足,请充值!", "确定",
					"取消", new VoucherRedirectListener(this),
					new PhonePayQueryListener(this));

		} else {
			PhonePayVerifyActivity.showClickDialog(activity,
					new PasswordSubmitListener(this));

		}

	}
}
