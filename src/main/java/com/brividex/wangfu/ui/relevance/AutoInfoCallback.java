/*
 * Handles a server reply for RelevanceBankCardActivity: onComplete hides the activity's loading
 * dialog, a "0000" respCode opens AutoInfoActivity with the card number, the selected bank name
 * and the account type, and any other code shows respMsg as a toast.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class AutoInfoCallback extends ResultCallback {

	final RelevanceBankCardActivity activity;

	AutoInfoCallback(RelevanceBankCardActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public final void onComplete(String text) {
		super.onComplete(text);
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap map) {
		super.onSuccess(map);
		if ("0000".equals(map.get("respCode"))) {
			Intent intent = new Intent(activity, AutoInfoActivity.class);
			intent.putExtra("bankAccNo", activity.bankAccNo);
			intent.putExtra("bankName", activity.bankNameSel);
			intent.putExtra("bankAccType", activity.bankAccType);
			activity.startActivity(intent);
			// Finishing after the start takes the binding screen off the back stack, so Back from
			// AutoInfoActivity does not return to it.
			activity.finish();
		} else {
			activity.showShortToast((String) map.get("respMsg"));
		}
	}

	@Override
	public final void onError(String message) {
		super.onError(message);
	}
}
