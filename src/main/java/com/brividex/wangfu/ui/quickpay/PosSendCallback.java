package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

import com.brividex.wangfu.pos.PosDataCallback;
import com.brividex.wangfu.util.DialogUtil;

/**
 * A successful send moves the chain to reading the serial (message 11).
 */
final class PosSendCallback extends PosDataCallback {

	final GatheringPosHandler handler;

	PosSendCallback(GatheringPosHandler gatheringposhandler, byte[] bytes) {
		super(bytes);
		this.handler = gatheringposhandler;
	}

	@Override
	public final void onError(int errorCode) {
		// An error is only logged and posts no message, so the chain stops here.
		DialogUtil.log();
	}

	@Override
	public final void onSuccess(byte[] info) {
		Message message = new Message();
		message.what = 11;
		handler.activity.handler.sendMessage(message);
	}

}
