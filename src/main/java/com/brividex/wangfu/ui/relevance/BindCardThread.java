/*
 * Worker thread that runs checkValidationCode off the UI thread, then posts empty message 3 to the
 * activity's handler.
 */
package com.brividex.wangfu.ui.relevance;

final class BindCardThread extends Thread {
	final RelevanceBankCardActivity activity;

	BindCardThread(RelevanceBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RelevanceBankCardActivity.checkValidationCode(activity);
		activity.handler.sendEmptyMessage(3);
	}
}
