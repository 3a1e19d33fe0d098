/*
 * Each message, whatever its content, runs one pending-order query and, while needsRefresh is
 * false, schedules the next run, so the queries repeat as a polling loop.
 */
package com.brividex.wangfu.ui.qrpay;

import android.os.Handler;
import android.os.Message;

final class QRCodeHandler extends Handler {
	final QRCodeActivity activity;

	QRCodeHandler(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dispatchMessage(Message message) {
		QRCodeActivity.queryPayOrder(this.activity);
		if (!this.activity.needsRefresh) {
			this.activity.scheduleRefresh();
		}
	}
}
