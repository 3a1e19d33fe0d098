package com.brividex.wangfu.ui.user;

import android.view.View;

/**
 * <p>虚拟卡信息显示界面的刷新按钮监听器
 * 
 */
final class CardMessageRefreshClickListener implements View.OnClickListener {

	final CardMessageActivity activity;

	CardMessageRefreshClickListener(final CardMessageActivity a) {
		activity = a;
	}

	/**
	 * Each tap reloads the card details.
	 */
	@Override
	public final void onClick(View view) {
		activity.initCardInfo(); // 加载卡基本信息
	}

}
