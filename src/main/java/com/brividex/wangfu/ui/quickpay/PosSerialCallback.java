/*
 * On success it schedules the card read (message 12) 100 ms later and stores the serial in
 * activity.serialNo, cut to at most 12 characters. On error it posts 291 to recheck the
 * connection.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

import com.brividex.wangfu.pos.PosStatusCallback;
import com.brividex.wangfu.util.DialogUtil;

final class PosSerialCallback extends PosStatusCallback {

	final GatheringPosHandler handler;

	PosSerialCallback(GatheringPosHandler gatheringposhandler) {
		super();
		this.handler = gatheringposhandler;
	}

	@Override
	public final void onError(int errorCode) {
		DialogUtil.log();
		Message message = new Message();
		message.what = 291;
		handler.activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(byte[] info) {
		Message message = new Message();
		message.what = 12;
		handler.activity.handler.sendMessageDelayed(message, 100);
		String PosSerialNo = com.sunyard.b.b.a(info);
		// For example, a 16-character serial keeps its first 12 characters, and an 8-character one
		// is kept whole.
		int bounds = 12;
		if(PosSerialNo.length() > bounds){
			handler.activity.serialNo = PosSerialNo.substring(0, bounds);
		}else {
			handler.activity.serialNo = PosSerialNo;
		}
		DialogUtil.log();
	}

}
