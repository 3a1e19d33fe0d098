/*
 * Starts the limit query with "8015" and passes the reply to QQPayBarcodeHandler, which decides
 * whether the barcode screen opens.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

final class QQPayBarcodeClickListener implements View.OnClickListener {
	final QQPayVerifyActivity activity;

	QQPayBarcodeClickListener(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.queryCardFee("8015", new QQPayBarcodeHandler(this));
	}
}
