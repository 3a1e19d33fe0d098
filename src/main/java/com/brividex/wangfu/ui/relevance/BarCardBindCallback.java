/*
 * Result of linking a card on RelevanceBarCardActivity. The loading dialog is dismissed on
 * completion, and a 0000 reply shows a toast and reloads the card list through queryCards. Any
 * other code shows respMsg.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

final class BarCardBindCallback extends ResultCallback {
	final RelevanceBarCardActivity activity;

	BarCardBindCallback(RelevanceBarCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String text) {
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap map) {
		if ("0000".equals(map.get("respCode"))) {
			activity.showShortToast("关联成功");
			activity.queryCards();
		} else {
			activity.showShortToast((String) map.get("respMsg"));
		}
	}

	@Override
	public final void onError(String message) {
		activity.showShortToast(message);
	}
}
