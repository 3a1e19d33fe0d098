/*
 * Finishes setting up ActualDepositActivity once the deduction status query returns. Both the
 * success and error paths build the views and set the open state, so the screen is usable either
 * way.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

/** 查询实时划扣状态(action 2)后初始化界面 */
final class DepositInitCallback extends ResultCallback {
	final ActualDepositActivity activity;

	DepositInitCallback(ActualDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String text) {
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap map) {
		// initViews runs before showOpenState in both paths.
		activity.initViews();
		// The state counts as open only when all three hold: open_state "1", io_type "3", and
		// bank_card_no equal to this screen's bankCardNo. This check runs even when respCode is
		// not 0000.
		activity.showOpenState("1".equals(map.get("open_state")) && "3".equals(map.get("io_type"))
				&& activity.bankCardNo.equals(map.get("bank_card_no")));
		if (!"0000".equals(map.get("respCode")))
			activity.showShortToast((String) map.get("respMsg"));
	}

	@Override
	public final void onError(String message) {
		activity.initViews();
		// On a request error the state is shown as closed.
		activity.showOpenState(false);
		activity.showShortToast(message);
	}
}
