/*
 * Handles the reply to turning real-time deduction on or off. On code 0000 it shows a matching
 * toast and updates the activity's open-state display; otherwise it shows the server message. The
 * loading dialog is closed in onComplete.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

/** 开通(action 0)/关闭(action 1)实时划扣的结果 */
final class DepositCallback extends ResultCallback {
	final ActualDepositActivity activity;

	DepositCallback(ActualDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String text) {
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap map) {
		if ("0000".equals(map.get("respCode"))) {
			// open_state "1" means opened; any other value, including a missing one, is shown as
			// closed.
			boolean opened = "1".equals(map.get("open_state"));
			activity.showShortToast(opened ? "实时划扣已开通" : "实时划扣已关闭");
			activity.showOpenState(opened);
		} else {
			// The open-state display is left untouched when the request fails.
			activity.showShortToast((String) map.get("respMsg"));
		}
	}

	@Override
	public final void onError(String message) {
		activity.showShortToast(message);
	}
}
