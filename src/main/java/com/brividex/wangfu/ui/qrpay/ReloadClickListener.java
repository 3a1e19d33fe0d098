/*
 * A click only forwards to QRCodeActivity.showProgress for the owning activity; the clicked view
 * is ignored.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final QRCodeActivity activity;

	ReloadClickListener(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		QRCodeActivity.showProgress(activity);
	}
}
