/*
 * Uses the deposit-setting reply to decide whether AutoInfoActivity shows the entry for turning on
 * automatic deposit.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

final class CardsCallback extends ResultCallback {
	final AutoInfoActivity activity;

	CardsCallback(AutoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(HashMap map) {
		// 自动圈存已在某张已关联的卡上开通时，不再显示开通入口
		boolean opened = "0000".equals(map.get("respCode")) && "1".equals(map.get("open_state"))
				&& "1".equals(map.get("io_type")) && activity.bankCards.contains(map.get("bank_card_no"));
		// Example: respCode "0000", open_state "1", io_type "1" and a bank_card_no found in
		// bankCards give opened=true, so the layout is hidden. A failed reply leaves the layout
		// visible.
		activity.setAutoLayoutVisible(!opened);
	}

	@Override
	public final void onError(String message) {
		activity.showShortToast(message);
	}
}
