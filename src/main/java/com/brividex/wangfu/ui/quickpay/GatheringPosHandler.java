/*
 * Drives the card reader step by step through message codes. Code 9 picks between
 * requestWorkingKey and startPolling, 291 checks the connection, 292 reconnects, 10 sends data, 11
 * reads the serial, 12 reads the card and 13 hands the card to the activity. Steps 10 to 12 pass a
 * callback that posts the next code on success and 291 on error, so any device error returns to
 * the connection check.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Handler;
import android.os.Message;

final class GatheringPosHandler extends Handler {

	final GatheringPosActivity activity;

	GatheringPosHandler(final GatheringPosActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Message message = null;
		switch (msg.what) {
		case 291:// 连接设备之后的操作
			message = new Message();
			if (activity.posDevice.isConnected()) {
				activity.setPosStatus(1);
				message.what = 10;
				activity.handler.sendMessage(message);
			} else {
				activity.setPosStatus(0);
				message.what = 292;
				activity.handler.sendMessage(message);
			}
			break;
		case 292:
			activity.posDevice.connect();
			// While polling is true the 1.5-second recheck is skipped, so 292 only reconnects.
			if (!activity.polling) {
				message = new Message();
				message.what = 291;
				activity.handler.sendMessageDelayed(message, 1500);
			}
			break;
		case 9:
			if (activity.account.getAccountType().equals("3") && activity.posState != 0x1024 && activity.posState != 8)
			{
				activity.requestWorkingKey();
			}else
			{
				activity.startPolling();
					
			}
			break;
		case 10:
			activity.posDevice
					.sendData(new PosSendCallback(this, activity.sendData));
			break;
		case 11:
			activity.posDevice.getSerialNo(new PosSerialCallback(this));
			break;
		case 12:
			activity.setPosStatus(2);
			activity.posDevice.readCard(new PosCardReadCallback(this));
			break;
		case 13:
			activity.setPosStatus(3);
			activity.onCardRead();
			break;
		}
	}
}
