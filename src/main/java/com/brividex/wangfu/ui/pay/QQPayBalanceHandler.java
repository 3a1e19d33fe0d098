/*
 * Shows a balance-query result. When arg1 is 1, the cached ServiceUrls.balance appears in
 * remarkView in a colored HTML font. Any other value shows a toast and closes the verify
 * activity's static instance.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.brividex.wangfu.config.ServiceUrls;

final class QQPayBalanceHandler extends Handler {
	final QQPayVerifyActivity activity;

	QQPayBalanceHandler(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			activity.remarkView.setText(Html.fromHtml("<" + "font color=#ea5604>" + ServiceUrls.balance + "</font>"));
		} else {
			activity.showShortToast("查询余额失败");
			QQPayVerifyActivity.instance.finish();
		}
	}
}
