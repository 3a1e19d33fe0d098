/*
 * Handles the cancel button of the add-card screen: it calls the activity's showProgress helper,
 * then finishes the activity.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

/**
 * 该类完成MCB添加银行卡取消按钮点击事件处理
 * 
 */
final class CardAddCancelListener implements View.OnClickListener {
	final MyBarAddActivity activity;

	CardAddCancelListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	/** 客户端监听返回键 */
	@Override
	public final void onClick(View v) {
		MyBarAddActivity.showProgress(this.activity);
		this.activity.finish();
	}
}
