/*
 * Receives the product-list reply in msg.obj. On respCode "0" it caches the parsed list in
 * GlobalApplication, adds filtered spinner items to faceList, and posts code 3 so
 * QQPaySpinnerHandler binds the list. A different code shows respDisc as a toast. An empty reply
 * shows a load-failure toast.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.CardTypeInfo;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypeParser;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

final class QQPayProductHandler extends Handler {
	final QQPayActivity activity;

	QQPayProductHandler(QQPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Dismissed before any check, so the dialog closes on every outcome.
		activity.dismissLoadingDialog();
		String productList = (String) msg.obj;
		// msg.obj must be a non-null String, since equals is called on it.
		if (!productList.equals("")) {
			activity.payMethods = TerminalCardTypeParser.parseTerminalCardTypes(productList);
			if ("0".equals(activity.payMethods.getRespCode())) {
				DialogUtil.log();
				// QQPayLoadThread later reads this cached value and fails on null, so this must
				// run before that thread.
				GlobalApplication.getInstance().setPayCallback(activity.payMethods);
				for (CardTypeInfo order : activity.payMethods.getCardTypes()) {
					String area = order.getPayAmount();
					String operator = order.getMerchantName();
					String discount = order.getTradeTime();
					String modelId = order.getMerchantNo();
					// With either server flag set, only getPayAmount "81" is kept, otherwise only
					// "1003001". For example, tradeTime "A" and merchantNo "B" give the key
					// "81-A-B".
					if (ServiceUrls.useProdServer) {
						if (area.equals("81")) {
							String key = area + "-" + discount + "-" + modelId;
							SpinnerItem item = new SpinnerItem(key, operator);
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
				// Binding is left to the handler's code 3, which does not dismiss the dialog again
				// because it was already closed above.
				Message message = new Message();
				message.what = 3;
				activity.handler.sendMessage(message);
			} else {
				activity.showShortToast(activity.payMethods.getRespDisc());
			}
		} else {
			activity.showShortToast("获取Q币列表失败");
		}
	}
}
