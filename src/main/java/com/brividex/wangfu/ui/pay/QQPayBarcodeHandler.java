/*
 * Receives the limit-query reply for the barcode path from message.obj. On header code "0000" it
 * refreshes the limits cached in ServiceUrls, then checks the activity's amount against them.
 * Going over the per-transaction maximum or the remaining limit routes to checkRealName with a
 * limit and a unit. Otherwise it opens MyBarZxingActivity with the order details and VcnType 3.
 * Other codes show a toast, and a null or empty reply is dropped with no message.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.brividex.wangfu.util.StringUtil;

final class QQPayBarcodeHandler extends Handler {
	final QQPayBarcodeClickListener barcodeListener;

	QQPayBarcodeHandler(QQPayBarcodeClickListener barcodeListener) {
		this.barcodeListener = barcodeListener;
	}

	@Override
	public final void handleMessage(Message message) {
		String strResult = "";
		// Dismissed first, so the dialog closes on every outcome, including an empty reply.
		barcodeListener.activity.dismissLoadingDialog();
		strResult = (String) message.obj;
		if (strResult != null && !strResult.equals("")) {
			ResponseWrapper wrapper = LimitQueryParser.parseLimitQuery(strResult);
			// getHeader() must be non-null here, or this line throws.
			if ("0000".equals(wrapper.getHeader().getCode())) {
				LimitInfo limitInfo = wrapper.getLimitInfo();
				// Without limitInfo, the checks below use whatever ServiceUrls already held.
				if (limitInfo != null) {
					String avlTransLimit = limitInfo.getUsedAmount();
					String transLimit = limitInfo.getDailyLimit();
					String maxConsume = limitInfo.getMaxAmount();
					String minConsume = limitInfo.getMinAmount();
					String feeRate = limitInfo.getFee();
					// 更新交易限额表参数
					if (transLimit != null) {
						// The remaining limit is the daily limit minus the used amount (0 if missing);
						// for example, 5000 - 1200 gives 3800.
						ServiceUrls.transferLimit = barcodeListener.activity.formatAmount(String.valueOf(Double.parseDouble(transLimit)
								- (StringUtil.isEmpty(avlTransLimit) ? 0 : Double.parseDouble(avlTransLimit))));
					}
					if (transLimit != null) {
						ServiceUrls.feeRate = barcodeListener.activity.formatAmount(transLimit);
					}
					// Each limit is replaced only when the reply carries it, so a null keeps the
					// previous cached value.
					if (maxConsume != null) {
						ServiceUrls.maxAmount = barcodeListener.activity.formatAmount(maxConsume);
					}
					if (minConsume != null) {
						ServiceUrls.minAmount = barcodeListener.activity.formatAmount(minConsume);
					}
					if (feeRate != null) {
						ServiceUrls.fee = barcodeListener.activity.formatAmount(feeRate);
					}
				}
				// The per-transaction maximum is checked before the remaining limit. With amount
				// 600, maxAmount 500 and transferLimit 300, the first branch runs; with amount
				// 400, the second. Null or non-numeric values throw here.
				if (Double.parseDouble(barcodeListener.activity.amount) > Double.parseDouble(ServiceUrls.maxAmount)) {
					barcodeListener.activity.checkRealName("超过拍付额度", ServiceUrls.maxAmount, "天");
				} else if (Double.parseDouble(barcodeListener.activity.amount) > Double.parseDouble(ServiceUrls.transferLimit)) {
					// The figure shown is ServiceUrls.feeRate, which was set from the daily limit
					// above.
					barcodeListener.activity.checkRealName("超过拍付额度", ServiceUrls.feeRate, "月");
				} else {
					barcodeListener.activity.nextIntent = new Intent();
					barcodeListener.activity.nextIntent.setClass(QQPayVerifyActivity.instance, MyBarZxingActivity.class);
					Bundle extras = new Bundle();
					extras.putString("Amount", barcodeListener.activity.amount);
					extras.putInt("VcnType", 3);
					extras.putString("QQNum", barcodeListener.activity.qqNum);
					extras.putString("PayAmount", barcodeListener.activity.payAmount);
					// The barcode path always sends an empty Area.
					extras.putString("Area", "");
					extras.putString("CardId", barcodeListener.activity.cardId);
					extras.putString("PriceId", barcodeListener.activity.priceId);
					barcodeListener.activity.nextIntent.putExtras(extras);
					barcodeListener.activity.startActivity(barcodeListener.activity.nextIntent);
					barcodeListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			} else {
				barcodeListener.activity.showShortToast("网络异常");
			}
		}
	}
}
