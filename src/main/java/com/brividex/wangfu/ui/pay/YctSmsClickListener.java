/*
 * Starts the limit query with code "8015" and passes the response to a BalanceCheckHandler built
 * from this listener.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

/**
 * 短信验证
 * 
 */
final class YctSmsClickListener implements View.OnClickListener {
	final YctPayVerifyActivity activity;

	YctSmsClickListener(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

	 @Override
	public final void onClick(View v) {
		// 查询额度
		String isPay = "8015";
		activity.queryCardFee(isPay, new BalanceCheckHandler(this));
	}
}
