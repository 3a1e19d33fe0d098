/*
 * Confirm side of the pay dialog: through the held PayClickListener it calls showProgress, then
 * submitPayment with the password already stored.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class PayConfirmDialogListener implements android.view.View.OnClickListener {

	final PayClickListener payListener;

	PayConfirmDialogListener(PayClickListener payclicklistener) {
		payListener = payclicklistener;
	}

	@Override
	public final void onClick(View view) {
        PayConfirmActivity.showProgress(payListener.activity);
		payListener.activity.submitPayment();
	}
}
