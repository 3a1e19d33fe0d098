/*
 * Click listener for the limit entry on the virtual-card screen; a tap hands its
 * CardMessageActivity to the static openLimitSetting.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/**
 * <p>虚拟卡信息显示界面的限额点击监听器
 * 
 */
final class CardMessageRefreshClickListener implements View.OnClickListener {

	final CardMessageActivity activity;

	CardMessageRefreshClickListener(final CardMessageActivity a) {
		activity = a;
	}

	/**
	 * Each tap opens the limit setting.
	 */
	@Override
	public final void onClick(View view) {
		CardMessageActivity.openLimitSetting(activity);
	}

}
