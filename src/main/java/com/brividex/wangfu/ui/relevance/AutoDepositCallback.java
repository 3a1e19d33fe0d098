/*
 * Result of switching automatic top-up on or off. onComplete dismisses the loading dialog. A 0000
 * reply uses open_state to pick the toast and to decide whether the menu button stays visible.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

/** 开通(action 0)/关闭(action 1)自动圈存的结果 */
final class AutoDepositCallback extends ResultCallback {
	final AutoDepositActivity activity;

	AutoDepositCallback(AutoDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String text) {
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap map) {
		if ("0000".equals(map.get("respCode"))) {
			// Only "1" counts as open; any other or missing open_state hides menuBt.
			boolean opened = "1".equals(map.get("open_state"));
			activity.showShortToast(opened ? "自动圈存已开通" : "自动圈存已关闭");
			activity.findViewById(R.id.menuBt).setVisibility(opened ? View.VISIBLE : View.GONE);
		} else {
			activity.showShortToast((String) map.get("respMsg"));
		}
	}

	@Override
	public final void onError(String message) {
		activity.showShortToast(message);
	}
}
