/*
 * Receives the card read started by message 12. An error or an empty read posts 291 to go back to
 * the connection check. A read with track data stores it in activity.cardData and posts 13.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.pos.PosCardCallback;
import com.brividex.wangfu.util.DialogUtil;

final class PosCardReadCallback extends PosCardCallback {
	final GatheringPosHandler handler;

	PosCardReadCallback(GatheringPosHandler gatheringposhandler) {
		super();
		this.handler = gatheringposhandler;
	}

	@Override
	public final void onError(int errorCode) {
		Message message = new Message();
		message.what = 291;
		handler.activity.handler.sendMessage(message);
		DialogUtil.log();
	}

	@Override
	public final void onSuccess(byte[] info) {
		String CardInfo = com.sunyard.b.b.a(info);
		boolean emptyCard = false;
		if (TextUtils.isEmpty(CardInfo)) {
			emptyCard =true;
		} else {
			// The output of parseTrack has each "D" replaced by "=" before it is stored; for
			// example "1234D5678" becomes "1234=5678".
			handler.activity.cardData = GatheringPosActivity.parseTrack(CardInfo);
			handler.activity.cardData = handler.activity.cardData.replace("D",
					"=");
			DialogUtil.log();
		}
		if (emptyCard) {
			Message message = new Message();
			message.what = 291;
			handler.activity.handler.sendMessage(message);
			DialogUtil.log();
		}else if (handler.activity.cardData.length() >= 32) {
			Message message = new Message();
			message.what = 13;
			handler.activity.handler.sendMessage(message);
		}
	}

}
