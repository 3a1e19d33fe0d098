/*
 * Runs on the main thread after each FindPasswordThread step: it reads the reply the activity
 * stored and either reports the failure or moves the flow on.
 */
package com.brividex.wangfu.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.parse.ParamParser;

import java.util.HashMap;

/** what 1: 验证码已下发; what 2: 新密码已设置 */
final class FindPasswordHandler extends Handler {
	FindPasswordHandler(final FindPasswordActivity a) {
		this.activity = a;
	}
	final FindPasswordActivity activity;

	@Override
	public final void handleMessage(final Message msg) {
		activity.dismissLoadingDialog();
		if (TextUtils.isEmpty(activity.result)) {
			activity.showShortToast("网络异常");
			return;
		}
		HashMap reply = ParamParser.parse(activity.result);
		// Any Result other than 0000, including no Result at all from an unreadable reply, shows
		// ErrMsg, which may then be null.
		if (!"0000".equals(reply.get("Result"))) {
			activity.showShortToast((String) reply.get("ErrMsg"));
			return;
		}
		switch (msg.what) {
		case 1:
			activity.reqRefNo = (String) reply.get("BusiRefNo");
			activity.showShortToast("验证码已发送");
			break;
		case 2:
			activity.showShortToast("密码设置成功");
			activity.finish();
			break;
		default:
			break;
		}
	}
}
