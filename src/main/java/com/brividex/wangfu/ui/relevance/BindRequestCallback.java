/*
 * Handles the reply to a card-binding request. A "0000" respCode starts the SMS countdown,
 * disables the code button, shows a loading dialog and starts ValidationCodeThread; any other
 * reply or an error hides the dialog and shows the message.
 */
package com.brividex.wangfu.ui.relevance;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class BindRequestCallback extends ResultCallback {

	final RelevanceBankCardActivity activity;

	BindRequestCallback(RelevanceBankCardActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public final void onSuccess(HashMap map) {
		super.onSuccess(map);
		if ("0000".equals(map.get("respCode"))) {
			activity.smsTimer.start();
			// The button is enabled again by BankListHandler's message 2.
			activity.getCodeButton.setEnabled(false);
			activity.showCancelableLoadingDialog(false);
			ValidationCodeThread thread = new ValidationCodeThread(activity);
			thread.start();
		} else {
			activity.dismissLoadingDialog();
			activity.showLongToast((String) map.get("respMsg"));
		}
	}

	@Override
	public final void onError(String message) {
		super.onError(message);
		activity.dismissLoadingDialog();
		activity.showShortToast(message);
	}
}
