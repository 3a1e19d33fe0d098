/*
 * Handles the limit-query reply to the password step, reaching the activity through the
 * PasswordClickListener that created it. A "0000" header copies LimitInfo into ServiceUrls, then
 * activity.priceAmount is compared with maxAmount and then transferLimit; checkRealName is called
 * when either is exceeded. When the price fits, showCancelableLoadingDialog(false) is called and a
 * PayVerifyThread is started.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.util.StringUtil;

class PasswordResponseHandler2 extends Handler {
	PasswordClickListener parent;

	PasswordResponseHandler2(PasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		parent.activity.dismissLoadingDialog();
		String payCode = (String) msg.obj;
		if (payCode != null && !payCode.equals("")) {
			final ResponseWrapper obj = LimitQueryParser
					.parseLimitQuery(payCode);

			if ("0000".equals(obj.getHeader().getCode())) {
				LimitInfo LimitInfo = obj.getLimitInfo();
				if (LimitInfo != null) {
					String baseAmount = LimitInfo.getBaseAmount();
					String feeRate = LimitInfo.getFeeRate();
					String Maxamount = LimitInfo.getMaxAmount();
					String Minamount = LimitInfo.getMinAmount();
					String Fee = LimitInfo.getFee();
					if (feeRate != null) {
						// feeRate minus baseAmount, with an empty baseAmount counted as 0. For
						// example, feeRate "3000" and baseAmount "500" give 2500, which
						// formatAmount turns into transferLimit.
						ServiceUrls.transferLimit = parent.activity
								.formatAmount(String.valueOf(Double
										.parseDouble(feeRate)
										- (StringUtil.isEmpty(baseAmount) ? 0 : Double.parseDouble(baseAmount))));
					}
					if (feeRate != null) {
						ServiceUrls.feeRate = parent.activity
								.formatAmount(feeRate);
					}
					if (Maxamount != null) {
						ServiceUrls.maxAmount = parent.activity
								.formatAmount(Maxamount);
					}
					if (Minamount != null) {
						ServiceUrls.minAmount = parent.activity
								.formatAmount(Minamount);
					}
					if (Fee != null) {
						ServiceUrls.fee = parent.activity
								.formatAmount(Fee);
					}
				}

				// The first match wins: maxAmount with "笔", then transferLimit, though that second
				// message shows feeRate as the limit. Limits that LimitInfo left null keep their
				// earlier ServiceUrls values.
				if (Double.parseDouble(parent.activity.priceAmount) > Double
						.parseDouble(ServiceUrls.maxAmount)) {

					parent.activity.checkRealName("超过消费额度",
							ServiceUrls.maxAmount, "笔");
				} else if (Double.parseDouble(parent.activity.priceAmount) > Double
						.parseDouble(ServiceUrls.transferLimit)) {

					parent.activity.checkRealName("超过消费额度",
							ServiceUrls.feeRate, "月");
				} else {
					(parent.activity).showCancelableLoadingDialog(false);
					new PayVerifyThread(parent.activity).start();
				}
			} else {
				// A header other than "0000" only toasts, and no payment thread is started.
				parent.activity.showShortToast("网络异常");
			}
		}
	}
}
