/*
 * Handles the limit-query reply for balance payment after the password is entered. On header code
 * "0000" it refreshes the limits cached in ServiceUrls, then checks the amount against the
 * per-transaction maximum and the remaining limit. Going over either calls checkRealName.
 * Otherwise it calls showCancelableLoadingDialog(false) and starts QQPayVerifyThread. Other codes
 * show a toast, and a null or empty reply is ignored.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.util.StringUtil;

final class QQPayQueryHandler extends Handler {
	final QQPayPasswordClickListener passwordListener;

	QQPayQueryHandler(QQPayPasswordClickListener passwordListener) {
		this.passwordListener = passwordListener;
	}

	@Override
	public final void handleMessage(Message message) {
		String strResult = "";
		// The activity is reached through the listener chain, from the password listener to the
		// balance listener to the activity.
		passwordListener.balanceListener.activity.dismissLoadingDialog();
		strResult = (String) message.obj;
		if (strResult != null && !strResult.equals("")) {
			ResponseWrapper wrapper = LimitQueryParser.parseLimitQuery(strResult);
			if ("0000".equals(wrapper.getHeader().getCode())) {
				LimitInfo limitInfo = wrapper.getLimitInfo();
				// Without limitInfo, the checks below use the previously cached limits.
				if (limitInfo != null) {
					String avlTransLimit = limitInfo.getUsedAmount();
					String transLimit = limitInfo.getDailyLimit();
					String maxConsume = limitInfo.getMaxAmount();
					String minConsume = limitInfo.getMinAmount();
					String feeRate = limitInfo.getFee();
					// 更新交易限额表参数
					if (transLimit != null) {
						// Remaining limit is the daily limit minus the used amount, with a missing
						// used amount counted as 0. For example, 2000 and 500 give 1500.
						ServiceUrls.transferLimit = passwordListener.balanceListener.activity.formatAmount(String.valueOf(Double
								.parseDouble(transLimit) - (StringUtil.isEmpty(avlTransLimit) ? 0 : Double.parseDouble(avlTransLimit))));
					}
					if (transLimit != null) {
						ServiceUrls.feeRate = passwordListener.balanceListener.activity.formatAmount(transLimit);
					}
					if (maxConsume != null) {
						ServiceUrls.maxAmount = passwordListener.balanceListener.activity.formatAmount(maxConsume);
					}
					if (minConsume != null) {
						ServiceUrls.minAmount = passwordListener.balanceListener.activity.formatAmount(minConsume);
					}
					if (feeRate != null) {
						ServiceUrls.fee = passwordListener.balanceListener.activity.formatAmount(feeRate);
					}
				}
				// Checks the per-transaction maximum first, with unit "笔", then the remaining
				// limit, with unit "月". An amount of 100 against a maximum of 50 takes the first
				// branch.
				if (Double.parseDouble(passwordListener.balanceListener.activity.amount) > Double.parseDouble(ServiceUrls.maxAmount)) {
					passwordListener.balanceListener.activity.checkRealName("超过消费额度", ServiceUrls.maxAmount, "笔");
				} else if (Double.parseDouble(passwordListener.balanceListener.activity.amount) > Double.parseDouble(ServiceUrls.transferLimit)) {
					passwordListener.balanceListener.activity.checkRealName("超过消费额度", ServiceUrls.feeRate, "月");
				} else {
					// The dialog is shown before the thread starts, so it is already visible while
					// the payment runs.
					passwordListener.balanceListener.activity.showCancelableLoadingDialog(false);
					Thread thread = new QQPayVerifyThread(passwordListener.balanceListener.activity);
					thread.start();
				}
			} else {
				passwordListener.balanceListener.activity.showShortToast("网络异常");
			}
		}
	}
}
