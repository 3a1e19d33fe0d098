/*
 * Confirm button of the back-key dialog: it calls showProgress on the payment screen, then
 * cancelPayment to send the cancel request.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class BackKeyConfirmListener implements android.view.View.OnClickListener {

	final PayConfirmActivity activity;

	BackKeyConfirmListener(PayConfirmActivity payconfirmactivity) {
		activity = payconfirmactivity;
	}

	@Override
	public final void onClick(View view) {
        PayConfirmActivity.showProgress(activity);
		activity.cancelPayment();
	}
}
