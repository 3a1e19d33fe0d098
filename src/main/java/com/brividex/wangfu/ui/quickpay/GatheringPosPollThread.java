/*
 * Prepares and connects the POS device on its own thread, waits half a second, and then posts
 * message 9 so GatheringPosHandler chooses the next step. An interrupted sleep is only logged, and
 * message 9 is still sent.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

import com.brividex.wangfu.util.DialogUtil;

final class GatheringPosPollThread extends Thread {
	
	final GatheringPosActivity activity;

	GatheringPosPollThread(GatheringPosActivity gatheringposactivity) {
		super();
		this.activity = gatheringposactivity;
	}

	@Override
	public final void run() {
		Message message = null;
		activity.preparePos();
		activity.posDevice.connect();
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			DialogUtil.log();
		}
		message = new Message();
		message.what = 9;
		activity.handler.sendMessage(message);
	}

}
