/*
 * Fills activity.cardList with card numbers from a credit-card query reply, passed as a String in
 * message.obj. The loading dialog is dismissed first in every case. An empty string or a code
 * other than "0000" shows a toast and leaves the list unchanged.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.CardInfo3;
import com.brividex.wangfu.model.CardListResponse;
import com.brividex.wangfu.parse.CreCardQueryParser;

import java.util.List;

final class GatheringPosDataHandler extends Handler {
	
	final GatheringPosActivity activity;
	
	GatheringPosDataHandler(GatheringPosActivity gatheringposactivity) {
		super();
		activity = gatheringposactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.dismissLoadingDialog();
		String result = (String) message.obj;
		// message.obj must be a non-null String, because equals is called on it here.
		if (!result.equals("")) {
			CardListResponse info = CreCardQueryParser.parseCreCardQuery(result);
			if ("0000".equals(info.getRespCode())) {
				// Numbers are appended without clearing the list, so a second reply adds its cards
				// again.
				for (CardInfo3 creditcard : (List<CardInfo3>) info.getCardList()) {
					activity.cardList.add(creditcard.getCardNo());
				}
			} else {
				activity.showShortToast("获取数据失败");
			}
		} else {
			activity.showShortToast("获取数据失败");
		}
	}
}
