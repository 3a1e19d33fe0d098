/*
 * Handles the "8015" limit-query reply started by QueryClickListener, reaching the activity
 * through that listener. A "0000" header refreshes ServiceUrls from LimitInfo, then
 * activity.priceAmount is compared with maxAmount and then transferLimit. If either is exceeded,
 * checkRealName is called instead of paying. Otherwise the order details held on the activity are
 * bundled, and MyBarZxingActivity is started with a push-left transition. Other header codes toast
 * a network error. A null or empty reply only dismisses the loading dialog.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.brividex.wangfu.util.StringUtil;

class QueryResponseHandler extends Handler {
	QueryClickListener parent;

	QueryResponseHandler(QueryClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		parent.activity.dismissLoadingDialog();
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
						// Same derivation as the other limit handlers: feeRate "2000" with an
						// empty baseAmount gives 2000 - 0 = 2000 before formatting.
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

				// Fields that LimitInfo left null keep their earlier ServiceUrls values, so this
				// comparison can use limits from a previous query.
				if (Double.parseDouble(parent.activity.priceAmount) > Double
						.parseDouble(ServiceUrls.maxAmount)) {

					parent.activity.checkRealName("超过拍付额度",
							ServiceUrls.maxAmount, "天");
				} else if (Double.parseDouble(parent.activity.priceAmount) > Double
						.parseDouble(ServiceUrls.transferLimit)) {

					parent.activity.checkRealName("超过拍付额度",
							ServiceUrls.feeRate, "月");
				} else {
					// The new intent is kept in the activity's intent field and replaces any
					// previous one.
					parent.activity.intent = new Intent();
					parent.activity.intent.setClass(
							parent.activity.instance,
							MyBarZxingActivity.class);
					// VcnType is always 4 on this path; the other values are copied from the
					// activity's current order fields.
					Bundle bundle = new Bundle();
					bundle.putString("Amount", parent.activity.priceAmount);
					bundle.putInt("VcnType", 4);
					bundle.putString("GameName", parent.activity.gameName);
					bundle.putString("PayAmount", parent.activity.faceText);
					bundle.putString("Account", parent.activity.gameAccount);
					bundle.putString("Area", parent.activity.area);
					bundle.putString("Server", parent.activity.server);
					bundle.putString("CardId", parent.activity.cardId);
					bundle.putString("PriceId", parent.activity.priceId);
					parent.activity.intent.putExtras(bundle);

					parent.activity.startActivity(parent.activity.intent);
					// Called right after startActivity so the push-left animation is used for this
					// transition.
					parent.activity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			} else {
				parent.activity
						.showShortToast("网络异常");
			}
		}
	}
}
