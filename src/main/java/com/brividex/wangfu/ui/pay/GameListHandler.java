/*
 * Parses a terminal card-type response from msg.obj into SpinnerItems for GamePayActivity. On
 * response code "0", the parsed store is first saved with GlobalApplication.setPayCallback, so
 * GameListLoadThread can rebuild the same lists later from the cache. Entries that pass the filter
 * are appended to allItems, and to gameItems when their payCardNo differs from pendingText. A
 * what-2 message to activity.handler then hands on control. A non-"0" code hides the face, area
 * and server layouts and toasts the description. An empty string toasts a fixed failure text.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.CardTypeInfo;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypeParser;
import com.brividex.wangfu.util.DialogUtil;

class GameListHandler extends Handler {
	GamePayActivity activity;

	GameListHandler(GamePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		String payCode = (String) msg.obj;
		if (!payCode.equals("")) {
			activity.serverListStore = TerminalCardTypeParser
					.parseTerminalCardTypes(payCode);
			if ("0".equals(activity.serverListStore.getRespCode())) {
				DialogUtil.dismiss();
				// Stored before filtering, so the cached store holds every card type, not only the
				// entries kept below.
				GlobalApplication.getInstance().setPayCallback(
						activity.serverListStore);

				// allItems and gameItems are not cleared in this handler, so each response appends
				// to whatever they already hold.
				for (CardTypeInfo adata : activity.serverListStore
						.getCardTypes()) {
					String orderNo = adata.getOrderNo();
					String payAmount = adata.getPayAmount();
					String tradeTime = adata.getTradeTime();
					String merchantName = adata.getMerchantName();
					String merchantNo = adata.getMerchantNo();
					String payCardNo = adata.getPayCardNo();
					// The production and test branches apply the same filter against
					// EnvConfig.payMode. The fallback compares orderNo with a fixed "1003" and
					// excludes a different set of payAmount values.
					if (ServiceUrls.useProdServer) {
						if (orderNo.equals(EnvConfig.payMode)&& adata.getRemark().equals("1")&& !payAmount.equals("110")
								&& !payAmount.equals("305")&& !payAmount.equals("490")&& !payAmount.equals("81")) {
					
							// The display text joins payAmount, tradeTime, merchantNo and
							// merchantName with hyphens, e.g. "50-1200-M01-Shop". payCardNo is
							// passed as the second SpinnerItem argument.
							String text = payAmount + "-" + tradeTime + "-"
									+ merchantNo + "-" + merchantName;
							SpinnerItem item = new SpinnerItem(text, payCardNo);
							activity.allItems.add(item);
							// pendingText holds the last payCardNo added, so only consecutive
							// repeats are dropped. For card numbers A, A, B, A, gameItems receives
							// A, B, A, while allItems receives all four.
							if (!activity.pendingText.equals(payCardNo)) {
								activity.pendingText = payCardNo;
								activity.gameItems.add(item);
							}
						}
					} else if (ServiceUrls.useTestServer) {
						if (orderNo.equals(EnvConfig.payMode)&& adata.getRemark().equals("1")&& !payAmount.equals("110")
								&& !payAmount.equals("305")&& !payAmount.equals("490")&& !payAmount.equals("81")) {
					
							String text = payAmount + "-" + tradeTime + "-"
									+ merchantNo + "-" + merchantName;
							SpinnerItem item = new SpinnerItem(text, payCardNo);
							activity.allItems.add(item);
							if (!activity.pendingText.equals(payCardNo)) {
								activity.pendingText = payCardNo;
								activity.gameItems.add(item);
							}
						}
					} else {
						if (orderNo.equals("1003")&& adata.getRemark().equals("1")&& !payAmount.equals("110")
								&& !payAmount.equals("549")&& !payAmount.equals("490")&& !payAmount.equals("1003001")) {
							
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

				// Sent even when no entry passed the filter, so the receiver still gets what 2,
				// possibly with an empty gameItems.
				Message msg1 = new Message();
				msg1.what = 2;
				activity.handler.sendMessage(msg1);

			} else {
				activity.faceLayout.setVisibility(View.GONE);
				activity.areaLayout.setVisibility(View.GONE);
				activity.serverLayout.setVisibility(View.GONE);
				activity.showShortToast(activity.serverListStore
						.getRespDisc());
			}
		} else {
			activity.showShortToast("获取游戏列表失败");
		}
	}
}
