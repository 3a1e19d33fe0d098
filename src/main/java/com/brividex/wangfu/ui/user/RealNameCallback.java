/*
 * Handles the real-name status reply. With return_code 0000 it stores realname_status on userInfo,
 * then either shows a failed-review prompt or, when mode is 1, acts on the status. The prompt
 * appears for status 23 unless the stored query flag is "true", which IgnoreRealNameListener sets.
 * Errors show a toast, with a default text when the message is empty.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.desktop.RegisterPersonAuthViewActivity;
import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

/**
 * 实名认证回调类
 * 
 */
final class RealNameCallback extends ResultCallback {
	private final int mode;// =0不作任何处理；=1实名认证后跳转到认证页面；
	final UserAccountActivity activity;
	
	RealNameCallback(UserAccountActivity activity,int mode){
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public final void onResponse(String text) {
		super.onResponse(text);
	}

	@Override
	public final void onSuccess(HashMap resultMap) {
		super.onSuccess(resultMap);
		// The dialog closes before the return code is checked, so it closes on every successful
		// callback.
		DialogUtil.dismiss();
		if ("0000".equals(resultMap.get("return_code"))) {
			String status = (String) resultMap.get("realname_status");
			String msg = (String) resultMap.get("realname_msg");
			activity.userInfo.setStatus(status);
			// A status-23 reply whose flag is already "true" falls into the else branch, where
			// mode 1 matches neither listed set and does nothing.
			if ("23".equals(status) && !"true".equals(UserAccountActivity.getQueryFlag(activity))) {
				if (TextUtils.isEmpty(msg)) {
					msg = "请重新认证";
				}
				String message = "实名认证审核结果:未通过\n" + "审核意见:" + msg;
				UserAccountActivity.showTwoButtonDialog(activity.activity,message, "我知道了", "不再提醒",
						new DismissDialogListener(this), new IgnoreRealNameListener(this));
			} else {
				// With mode 0 only the stored status changes.
				if (mode == 1) {
					if (activity.userInfo.getStatus().equals("01") || activity.userInfo.getStatus().equals("03")) {
						Toast.makeText(activity.activity, "实名认证审核中...",
								Toast.LENGTH_SHORT).show();
					} else if (activity.userInfo.getStatus().equals("13")
							|| activity.userInfo.getStatus().equals("11")) {
						Intent intent = new Intent();
						intent.setClass(activity.activity,
								RegisterPersonAuthViewActivity.class);
						activity.activity.startActivity(intent);
			            activity.activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					}
				}
			}
		}
	}

	@Override
	public final void onError(String msg) {
		if(TextUtils.isEmpty(msg)){
			// The default is set before super.onError, so the parent class receives the same text
			// that the toast shows.
			msg = "查询失败。";
		}
		super.onError(msg);
		activity.showShortToast(msg);
	}
}
