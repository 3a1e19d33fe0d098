/*
 * Handles the limit-query response for the QQ charge screen. It parses the string in message.obj,
 * refreshes the cached limits in ServiceUrls, and then compares the activity's amount with them.
 * An amount above the per-transaction maximum, or above the remaining limit, leads to
 * checkRealName with a day or month label; otherwise the POS gathering flow starts.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.util.StringUtil;

/**
 * 交易验证
 * 
 */
final class QQPayVerifyResultHandler extends Handler {
	final QQPayVerifyActivity activity;

	QQPayVerifyResultHandler(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.dismissLoadingDialog();
		String _returnStr = (String) message.obj;
		// A null or empty response does nothing beyond dismissing the loading dialog.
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
						// The remaining limit is total minus used, with an empty used amount
						// counted as zero; e.g. total 5000 and used 1200 give 3800.0 before
						// formatting.
						temp = Double.parseDouble(totalAmount)
								- (StringUtil.isEmpty(usedAmount) ? 0 : Double.parseDouble(usedAmount));
						ServiceUrls.transferLimit = QQPayVerifyActivity.formatAmount(String.valueOf(temp));
					}
					if (totalAmount != null) {
						// feeRate takes the formatted total amount, which is passed to
						// checkRealName with the month label below.
						ServiceUrls.feeRate = QQPayVerifyActivity.formatAmount(totalAmount);
					}
					if (maxAmount != null) {
						ServiceUrls.maxAmount = QQPayVerifyActivity.formatAmount(maxAmount);
					}
					if (minAmount != null) {
						ServiceUrls.minAmount = QQPayVerifyActivity.formatAmount(minAmount);
					}
					if (feeValue != null) {
						ServiceUrls.fee = QQPayVerifyActivity.formatAmount(feeValue);
					}
				}
				// These comparisons read the ServiceUrls values even when limitInfo was null, so
				// earlier values must already be numeric strings; parseDouble throws on null or
				// other text.
				double compareTemp = Double.parseDouble(activity.amount);
				double maxAmount = Double.parseDouble(ServiceUrls.maxAmount); 
				// The maximum is checked first, e.g. amount 600 against a maximum of 500 reports
				// the day limit even if more remains for the month.
				if (compareTemp > maxAmount) {
					activity.checkRealName("超过易刷额度",  ServiceUrls.maxAmount, "天");
				} else {
					compareTemp = Double.parseDouble(activity.amount);
					double transferLimit = Double.parseDouble(ServiceUrls.transferLimit); 
					if (compareTemp > transferLimit) {
						activity.checkRealName("超过易刷额度",  ServiceUrls.feeRate, "月");
					} else {
						QQPayVerifyActivity.startGatheringPos(activity);
					}
				}
			
			} else {
				// Any code other than "0000" shows only a generic network toast.
				activity.showShortToast("网络异常");
			}
		}
	}
}
