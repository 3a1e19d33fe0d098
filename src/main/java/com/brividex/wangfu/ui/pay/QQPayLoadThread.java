/*
 * Rebuilds the product spinner items off the UI thread from the card-type list that
 * GlobalApplication cached earlier. It then posts code 2 to activity.handler. QQPaySpinnerHandler
 * handles that code by dismissing the loading dialog and binding faceList.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.CardTypeInfo;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

final class QQPayLoadThread extends Thread {
	final QQPayActivity activity;

	QQPayLoadThread(QQPayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs a pay callback cached earlier by QQPayProductHandler; a null value makes getCardTypes
	 * throw.
	 */
	public final void run() {
		activity.payMethods =  GlobalApplication.getInstance().getPayCallback();
		// Same filter as QQPayProductHandler. With either server flag set, only getPayAmount "81"
		// is kept, otherwise only "1003001". The key joins that value, getTradeTime and
		// getMerchantNo, for example "81-A-B", and the label is getMerchantName.
		for (CardTypeInfo order : activity.payMethods.getCardTypes()) {
			String area = order.getPayAmount();
			String operator = order.getMerchantName();
			String discount = order.getTradeTime();
			String modelId = order.getMerchantNo();
			if (ServiceUrls.useProdServer) {
				if (area.equals("81")) {
					String key = area + "-" + discount + "-" + modelId;
					SpinnerItem item = new SpinnerItem(key, operator);
					// faceList is appended to and never cleared here, so entries already in it
					// remain.
					activity.faceList.add(item);
				}
			} else if (ServiceUrls.useTestServer) {
				if (area.equals("81")) {
					String key = area + "-" + discount + "-" + modelId;
					SpinnerItem item = new SpinnerItem(key, operator);
					activity.faceList.add(item);
				}
			} else if (area.equals("1003001")) {
				String key = area + "-" + discount + "-" + modelId;
				SpinnerItem item = new SpinnerItem(key, operator);
				activity.faceList.add(item);
			}
		}
		try {
			// The message is posted after a 500 ms pause. An interrupt only logs, and the message
			// is still sent.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			DialogUtil.log();
		}
		Message message = new Message();
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}
