package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

import com.brividex.wangfu.pos.PosDataCallback;
import com.brividex.wangfu.util.DialogUtil;

/**
 * A successful send moves the chain to reading the serial (message 11); an error goes back to
 * the connection check (291).
 */
final class PosSendCallback extends PosDataCallback {

	final GatheringPosHandler handler;

	PosSendCallback(GatheringPosHandler gatheringposhandler, byte[] bytes) {
		super(bytes);
		this.handler = gatheringposhandler;
	}

	@Override
	public final void onError(int errorCode) {
		// A send error restarts from the connection check (291).
		DialogUtil.log();
		Message message = new Message();
		message.what = 291;
		handler.activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(byte[] info) {
		Message message = new Message();
		message.what = 11;
		handler.activity.handler.sendMessage(message);
	}

}
