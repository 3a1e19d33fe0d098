/*
 * Starts the limit query with code "7001" and hands the response to a YctVerifyResultHandler that
 * reads back this listener's activity.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

/**
 * 支付
 * 
 */
final class YctPayClickListener implements View.OnClickListener {
	final YctPayVerifyActivity activity;

	YctPayClickListener(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

	 @Override
	public final void onClick(View v) {
		// 查询额度
		String isPay = "7001";
		activity.queryCardFee(isPay, new YctVerifyResultHandler(this));
	}
}
