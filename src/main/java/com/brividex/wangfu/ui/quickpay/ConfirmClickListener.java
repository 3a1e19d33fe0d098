/*
 * Confirm button of the payment screen. It captures the entered password, blocks further taps and
 * shows a loading dialog, then starts the worker thread that matches posType.
 */
package com.brividex.wangfu.ui.quickpay;

import android.view.View;

/**
 * 易刷支付确认：读取密码，转账(posType 50)走 requestPayTo，其余走 requestEasyPay。
 */
final class ConfirmClickListener implements View.OnClickListener {
	final GatheringConfirmActivity activity;

	ConfirmClickListener(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.pinInput = activity.pwdInput.getText().toString();
		// Disabled before the thread starts, so a second tap cannot launch a second request.
		activity.nextButton.setEnabled(false);
		activity.showCancelableLoadingDialog(false);
		if (activity.posType == 50) {
			new TransferThread(activity).start();
		} else {
			new GatheringConfirmThread(activity).start();
		}
	}
}
