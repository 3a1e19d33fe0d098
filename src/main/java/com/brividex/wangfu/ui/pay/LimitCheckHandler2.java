/*
 * Handles a limit-query response for GamePayVerifyActivity. LimitQueryParser parses the string in
 * msg.obj, and a header code of "0000" refreshes the shared limits in ServiceUrls from the
 * returned LimitInfo. The price is then checked against maxAmount and then transferLimit.
 * Exceeding either calls checkRealName with a limit and a period word; otherwise startGatheringPos
 * continues the payment. Any other header code shows a network-error toast. A null or empty string
 * does nothing beyond dismissing the loading dialog.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.util.StringUtil;

class LimitCheckHandler2 extends Handler {
	GamePayVerifyActivity activity;

	LimitCheckHandler2(GamePayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		String payCode = (String) msg.obj;
		if (payCode != null && !payCode.equals("")) {
			ResponseWrapper obj = LimitQueryParser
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
						// transferLimit is feeRate minus baseAmount, with an empty baseAmount
						// counted as 0. For example, feeRate "5000" and baseAmount "1200" give
						// 3800, which then goes through formatAmount.
						ServiceUrls.transferLimit = activity
								.formatAmount(String.valueOf(Double
										.parseDouble(feeRate)
										- (StringUtil.isEmpty(baseAmount) ? 0 : Double.parseDouble(baseAmount))));
					}
					if (feeRate != null) {
						ServiceUrls.feeRate = activity
								.formatAmount(feeRate);
					}
					if (Maxamount != null) {
						ServiceUrls.maxAmount = activity
								.formatAmount(Maxamount);
					}
					if (Minamount != null) {
						ServiceUrls.minAmount = activity
								.formatAmount(Minamount);
					}
					if (Fee != null) {
						ServiceUrls.fee = activity
								.formatAmount(Fee);
					}
				}

				// When LimitInfo or a field is null, the comparison uses whatever ServiceUrls
				// already held. The checks run in order, so a price above maxAmount reports
				// maxAmount with "天" even if it also exceeds transferLimit. The second branch
				// passes feeRate, not transferLimit, as the limit.
				if (Double.parseDouble(activity.priceAmount) > Double
						.parseDouble(ServiceUrls.maxAmount)) {

					activity.checkRealName("超过易刷额度",
							ServiceUrls.maxAmount, "天");
				} else if (Double.parseDouble(activity.priceAmount) > Double
						.parseDouble(ServiceUrls.transferLimit)) {

					activity.checkRealName("超过易刷额度",
							ServiceUrls.feeRate, "月");
				} else {
					GamePayVerifyActivity.startGatheringPos(activity);
				}
			} else {
				activity.showShortToast("网络异常");
			}
		}
	}
}
