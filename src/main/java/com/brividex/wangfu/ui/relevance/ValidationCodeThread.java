/*
 * Background thread that calls RelevanceBankCardActivity.sendValidationCode and then posts an
 * empty message with what 2 to the activity's handler.
 */
package com.brividex.wangfu.ui.relevance;

final class ValidationCodeThread extends Thread {
	final RelevanceBankCardActivity activity;

	ValidationCodeThread(RelevanceBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RelevanceBankCardActivity.sendValidationCode(activity);
		// The message is posted only after sendValidationCode has returned.
		activity.handler.sendEmptyMessage(2);
	}
}
