/*
 * Decline side of the cancel dialog: through the held CancelClickListener it only calls
 * showProgress on the payment screen and sends nothing.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class CancelDeclineListener implements android.view.View.OnClickListener {

	final CancelClickListener cancelListener;

	CancelDeclineListener(CancelClickListener cancelclicklistener) {
		cancelListener = cancelclicklistener;
	}

	@Override
	public final void onClick(View view) {
        PayConfirmActivity.showProgress(cancelListener.activity);
	}
}
