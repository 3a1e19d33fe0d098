/*
 * Handles the reply to signing up for the cross-border service. It closes the loading dialog, then
 * shows either a network error, the success text, or the server's error message.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.model.UserInfo;
import com.brividex.wangfu.parse.TransSignupParser;

/*
 * 开通跨境业务(transExchangeSignup)的回调
 */
final class SignUpCallback extends Handler {

	final TransferForeignActivity activity;

	SignUpCallback(TransferForeignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		// A what other than 1 and an empty reply both count as a network error.
		if (msg.what != 1 || TextUtils.isEmpty((String) msg.obj)) {
			activity.showShortToast("网络异常");
			return;
		}
		UserInfo info = TransSignupParser.parseTransSignup((String) msg.obj);
		// Any Result other than "0000" shows the parsed ErrMsg.
		activity.showShortToast("0000".equals(info.getResult()) ? "开通跨境业务成功" : info.getErrMsg());
	}
}
