/*
 * Rebuilds the game lists on a background thread from the card-type store cached in
 * GlobalApplication, using the same filters as GameListHandler but without a new response. When
 * the cached store's code is "0", each accepted CardTypeInfo becomes a SpinnerItem in allItems,
 * and also in gameItems unless its payCardNo equals pendingText. A what-2 message to
 * activity.handler is sent in every case. The lists and pendingText are activity fields that this
 * thread writes directly.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Message;

import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.CardTypeInfo;

class GameListLoadThread extends Thread {
	GamePayActivity activity;

	GameListLoadThread(GamePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Depends on a store saved earlier by GameListHandler through setPayCallback; getRespCode
		// is called on it at once.
		activity.serverListStore = GlobalApplication.getInstance()
				.getPayCallback();
		if ("0".equals(activity.serverListStore.getRespCode())) {
			for (CardTypeInfo adata : activity.serverListStore
					.getCardTypes()) {
				String orderNo = adata.getOrderNo();
				String payAmount = adata.getPayAmount();
				String tradeTime = adata.getTradeTime();
				String merchantName = adata.getMerchantName();
				String merchantNo = adata.getMerchantNo();
				String payCardNo = adata.getPayCardNo();
				// The production and test branches are identical; only the fallback uses "1003"
				// and its own payAmount exclusions.
				if (ServiceUrls.useProdServer) {
					if (orderNo.equals(EnvConfig.payMode)
							&& adata.getRemark().equals("1")) {
						if (!payAmount.equals("110")
								&& !payAmount.equals("305")
								&& !payAmount.equals("490")
								&& !payAmount.equals("81")) {
							// Builds the same hyphen-joined text as GameListHandler, with
							// payCardNo as the SpinnerItem's second value.
							String text = payAmount + "-" + tradeTime + "-"
									+ merchantNo + "-" + merchantName;
							SpinnerItem item = new SpinnerItem(text, payCardNo);
							activity.allItems.add(item);
							// If pendingText already equals the first card number, for example one
							// left over from an earlier run, that first entry goes only into
							// allItems.
							if (!activity.pendingText.equals(payCardNo)) {
								activity.pendingText = payCardNo;
								activity.gameItems.add(item);
							}
						}
					}
				} else if (ServiceUrls.useTestServer) {
					if (orderNo.equals(EnvConfig.payMode)
							&& adata.getRemark().equals("1")) {
						if (!payAmount.equals("110")
								&& !payAmount.equals("305")
								&& !payAmount.equals("490")
								&& !payAmount.equals("81")) {
							String text = payAmount + "-" + tradeTime + "-"
									+ merchantNo + "-" + merchantName;
							SpinnerItem item = new SpinnerItem(text, payCardNo);
							activity.allItems.add(item);
							if (!activity.pendingText.equals(payCardNo)) {
								activity.pendingText = payCardNo;
								activity.gameItems.add(item);
							}
						}
					}

				} else {
					if (orderNo.equals("1003")
							&& adata.getRemark().equals("1")) {
						if (!payAmount.equals("110")
								&& !payAmount.equals("549")
								&& !payAmount.equals("490")
								&& !payAmount.equals("1003001")) {
							String text = payAmount + "-" + tradeTime + "-"
									+ merchantNo + "-" + merchantName;
							SpinnerItem item = new SpinnerItem(text, payCardNo);
							activity.allItems.add(item);
							if (!activity.pendingText.equals(payCardNo)) {
								activity.pendingText = payCardNo;
								activity.gameItems.add(item);
							}
						}
					}

				}
			}
		}
		// Posted outside the code check, so a non-"0" cache still triggers the what-2 handling
		// with whatever gameItems already holds. Sending through the handler moves the spinner
		// work onto that handler's thread.
		Message msg1 = new Message();
		msg1.what = 2;
		activity.handler.sendMessage(msg1);
	}
}
