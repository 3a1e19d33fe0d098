/*
 * Handles the cross-border service status query. It closes the loading dialog, shows a network
 * error for a failed or empty reply, and shows the server message for a non-0000 result. When the
 * account is not yet signed up, it calls signUp.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.model.MerchantInfo;
import com.brividex.wangfu.parse.TransQueryParser;

/*
 * 查询跨境业务开通状态(transExchangeQuery)的回调: an account that is not signed up (Status 0) is
 * signed up.
 */
final class ExchangeQueryCallback extends Handler {

	final TransferForeignActivity activity;

	ExchangeQueryCallback(TransferForeignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed first, so it closes on every outcome.
		activity.dismissLoadingDialog();
		// A what other than 1, and an empty or null reply, are both treated as a network error.
		if (msg.what != 1 || TextUtils.isEmpty((String) msg.obj)) {
			activity.showShortToast("网络异常");
			return;
		}
		MerchantInfo info = TransQueryParser.parseTransQuery((String) msg.obj);
		// With Result "0000" only Status "0" triggers signUp; any other status does nothing.
		if (!"0000".equals(info.getResult()))
			activity.showShortToast(info.getErrMsg());
		else if ("0".equals(info.getStatus()))
			activity.signUp();
	}
}
