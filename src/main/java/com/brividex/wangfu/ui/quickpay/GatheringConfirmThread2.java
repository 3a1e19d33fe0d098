package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs requestEasyPay off the UI thread. Message 3 is posted whatever the outcome, and the handler
 * then reads activity.response.
 */
final class GatheringConfirmThread2 extends Thread {
	
	final GatheringConfirmComActivity activity;

	GatheringConfirmThread2(GatheringConfirmComActivity gatheringconfirmcomactivity) {
		super();
		this.activity = gatheringconfirmcomactivity;
	}

	@Override
	public final void run() {
		GatheringConfirmComActivity.requestEasyPay(activity);
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}

}
