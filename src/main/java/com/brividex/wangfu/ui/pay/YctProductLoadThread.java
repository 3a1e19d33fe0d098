/*
 * Builds spinner data from the product list cached in GlobalApplication instead of making a new
 * request. On a background thread it appends a spinner item to faceItems for each card type whose
 * getPayAmount is "219". It then waits 500 ms and posts message 2 to the activity's handler.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.CardTypeInfo;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

final class YctProductLoadThread extends Thread {
	final YctPayActivity activity;

	YctProductLoadThread(YctPayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Rebuilds faceItems from the list cached in GlobalApplication. That list must have been set
	 * before, since getCardTypes() is called on it directly.
	 */
	@Override
	public final void run() {
		String _payTypeStr;
		String _termDefIdStr;		
		String _resvField1Str;
		String _resvField2Str;
		// The activity's payHelper is replaced by the cached object, so the activity and
		// GlobalApplication share the same instance.
		activity.payHelper = GlobalApplication.getInstance().getPayCallback();
		ArrayList<CardTypeInfo> paymentOrder = activity.payHelper.getCardTypes();			
		// faceItems is filled here on the background thread and is handed to an adapter only after
		// the message below is handled on the handler's thread.
		for (CardTypeInfo item : paymentOrder) {
			_payTypeStr = item.getPayAmount();
			_termDefIdStr = item.getMerchantName();
			_resvField1Str = item.getTradeTime();
			_resvField2Str = item.getMerchantNo();
			// The three branches are identical, so the server flags do not change which items are
			// added.
			if (ServiceUrls.useProdServer) {
				if (_payTypeStr.equals("219")) {
					SpinnerItem spinner = new SpinnerItem(_payTypeStr + "-" + _resvField1Str + "-" + _resvField2Str,
							_termDefIdStr);
					activity.faceItems.add(spinner);
				}
			} else if (ServiceUrls.useTestServer) {
				// 测试环境
				if (_payTypeStr.equals("219")) {
					SpinnerItem spinner = new SpinnerItem(_payTypeStr + "-" + _resvField1Str + "-" + _resvField2Str,
							_termDefIdStr);
					activity.faceItems.add(spinner);
				}
			} else {
				if (_payTypeStr.equals("219")) {
					SpinnerItem spinner = new SpinnerItem(_payTypeStr + "-" + _resvField1Str + "-" + _resvField2Str,
							_termDefIdStr);
					activity.faceItems.add(spinner);
				}
			}
		}
		try {
			// The 500 ms pause only delays the message; an interrupt ends the pause early, and the
			// message is still sent.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			DialogUtil.log();
		}

		Message message = new Message();
		// In YctSpinnerHandler, what 2 is the case that also dismisses the loading dialog.
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}
