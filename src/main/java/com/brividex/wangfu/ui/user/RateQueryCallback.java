/*
 * Shows the result of the rate and fee query. When Result is "0000", RateFee goes into nameView;
 * otherwise ErrMsg is shown as a toast.
 */
package com.brividex.wangfu.ui.user;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

/*
 * 汇率/手续费查询回调: shows the RateFee of the reply in the amount-after-exchange field.
 */
final class RateQueryCallback extends ResultCallback {

	final TransferForeignActivity activity;

	RateQueryCallback(TransferForeignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(HashMap result) {
		if ("0000".equals(result.get("Result")))
			activity.nameView.setText((String) result.get("RateFee"));
		else
			activity.showShortToast((String) result.get("ErrMsg"));
	}

	/**
	 * Request errors are only shown as a toast, and nameView is left unchanged.
	 */
	@Override
	public void onError(String message) {
		activity.showShortToast(message);
	}
}
