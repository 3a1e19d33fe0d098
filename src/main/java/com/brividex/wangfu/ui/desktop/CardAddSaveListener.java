/*
 * Handles the save button of the add-card screen; a click only calls the activity's showProgress
 * helper and changes no other state.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

/**
 * </p>
 * 该类完成MCB添加银行卡保存按钮点击事件处理
 * <p>
 * 
 */
final class CardAddSaveListener implements View.OnClickListener {
	final MyBarAddActivity activity;

	CardAddSaveListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MyBarAddActivity.showProgress(this.activity);
	}
}
