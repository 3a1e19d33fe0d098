/*
 * Handles the reply to the SMS code request. On code 0000 it confirms the code was sent; on any
 * failure or request error it sets verifyCode to "0" and shows the message.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

final class SmsCodeCallback extends ResultCallback {
	final RelevanceAccountActivity activity;

	SmsCodeCallback(RelevanceAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String text) {
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap map) {
		if ("0000".equals(map.get("respCode"))) {
			activity.showShortToast("验证码已发送");
		} else {
			// Both failure paths set verifyCode to "0" before showing their toast.
			activity.verifyCode = "0";
			activity.showShortToast((String) map.get("respMsg"));
		}
	}

	@Override
	public final void onError(String message) {
		activity.verifyCode = "0";
		activity.showShortToast(message);
	}
}
