/*
 * Handles the limit-query response started by YctPayClickListener, reaching YctPayVerifyActivity
 * through the listener. It parses message.obj, refreshes the cached limits in ServiceUrls, and
 * then checks saleAmount against the per-transaction maximum and the remaining limit. Exceeding
 * either calls checkRealName; otherwise it opens GatheringPosActivity with the full trade details.
 * The steps match QQPayVerifyResultHandler, which starts the POS flow through a static helper
 * instead.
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
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.StringUtil;

/**
 * 交易监测
 * 
 */
final class YctVerifyResultHandler extends Handler {
	/**
	 * The listener is kept only to reach its activity; every field read and written here belongs
	 * to that activity.
	 */
	final YctPayClickListener clickListener;

	YctVerifyResultHandler(YctPayClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void handleMessage(Message message) {
		clickListener.activity.dismissLoadingDialog();
		// 获取返回字符串
		String _returnStr = (String) message.obj;
		// A null or empty response ends handling with only the loading dialog dismissed.
		if (_returnStr != null && !_returnStr.equals("")) {
			// 解析
			ResponseWrapper respWrapper = LimitQueryParser.parseLimitQuery(_returnStr);
			String _respCode = respWrapper.getHeader().getCode();
			// 响应成功
			if ("0000".equals(_respCode)) {
				LimitInfo loanInfo = respWrapper.getLimitInfo();
				if (loanInfo != null) {
					String usedAmount = loanInfo.getUsedAmount(); // 已用额度
					String totalAmount = loanInfo.getTotalAmount(); // 总额度
					String maxAmount = loanInfo.getMaxAmount();
					String minAmount = loanInfo.getMinAmount();
					String feeValue = loanInfo.getFeeValue();//每笔手续费
					double temp = 0;
					
					if (totalAmount != null) {
						// Remaining limit is total minus used, with a null or empty used amount
						// counted as zero: total 3000 and used 500 give 2500.0, which formatAmount
						// then reformats.
						temp = Double.parseDouble(totalAmount)
								- (StringUtil.isEmpty(usedAmount) ? 0 : Double.parseDouble(usedAmount));
						ServiceUrls.transferLimit = YctPayVerifyActivity.formatAmount(String.valueOf(temp));
					}
					if (totalAmount != null) {
						// feeRate is filled from the total amount and is later passed to
						// checkRealName with the month label.
						ServiceUrls.feeRate = YctPayVerifyActivity.formatAmount(totalAmount);
					}
					if (maxAmount != null) {
						ServiceUrls.maxAmount = YctPayVerifyActivity.formatAmount(maxAmount);
					}
					if (minAmount != null) {
						ServiceUrls.minAmount = YctPayVerifyActivity.formatAmount(minAmount);
					}
					if (feeValue != null) {
						ServiceUrls.fee = YctPayVerifyActivity.formatAmount(feeValue);
					}
				}
				// saleAmount and the cached maximum and remaining limit must all be numeric
				// strings; parseDouble throws on null or other text, and the cached values are
				// read even when limitInfo was null.
				double compareTemp = Double.parseDouble(clickListener.activity.saleAmount);
				double maxAmount = Double.parseDouble(ServiceUrls.maxAmount); 
				// The maximum is tested first, e.g. saleAmount 800 against a maximum of 500 gives
				// the day message even if 2000 remains for the month.
				if (compareTemp > maxAmount) {
					clickListener.activity.checkRealName("超过易刷额度",  ServiceUrls.maxAmount, "天");
				} else {
					compareTemp = Double.parseDouble(clickListener.activity.saleAmount);
					double transferLimit = Double.parseDouble(ServiceUrls.transferLimit); 
					if (compareTemp > transferLimit) {
						clickListener.activity.checkRealName("超过易刷额度",  ServiceUrls.feeRate, "月");
					} else {
						
						// The intent and bundle are stored on the activity, replacing any earlier
						// ones.
						clickListener.activity.intent = new Intent();
						clickListener.activity.intent.setClass(YctPayVerifyActivity.instance, GatheringPosActivity.class);
						clickListener.activity.bundle = new Bundle();
						// tranAccount is refreshed from the account before it goes into the
						// bundle.
						clickListener.activity.tranAccount = clickListener.activity.account.getAccountNumber();
						clickListener.activity.bundle.putString("Amount", clickListener.activity.saleAmount);
						clickListener.activity.bundle.putString("TranAccount", clickListener.activity.tranAccount);
						// IsPay repeats the "7001" code used for the limit query, and PosType is
						// the fixed number 4132.
						clickListener.activity.bundle.putString("IsPay", "7001");
						// The date, trade number, phone, card, price and SMS values are copied as
						// the activity holds them now; any that are unset are stored as null.
						clickListener.activity.bundle.putString("TradeDate", clickListener.activity.tradeDate); // 交易时间
						clickListener.activity.bundle.putString("TradeNo", clickListener.activity.tradeNo); // 交易流水号
						clickListener.activity.bundle.putString("PayAmount", clickListener.activity.payAmount);
						clickListener.activity.bundle.putInt("PosType", 4132);//交易类型
						clickListener.activity.bundle.putString("PhoneNum", clickListener.activity.phoneNumber);//手机号码
						clickListener.activity.bundle.putString("CardId", clickListener.activity.cardId);
						clickListener.activity.bundle.putString("PriceId", clickListener.activity.priceId);//产品编号
						clickListener.activity.bundle.putString("SmsContent", clickListener.activity.smsContent);//验证信息
						clickListener.activity.intent.putExtras(clickListener.activity.bundle);
						clickListener.activity.startActivity(clickListener.activity.intent);
						DialogUtil.log();
						clickListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}		
			} else {
				// Any response code other than "0000" shows only a generic network toast.
				clickListener.activity.showShortToast("网络异常");
			}
		}
	}
}
