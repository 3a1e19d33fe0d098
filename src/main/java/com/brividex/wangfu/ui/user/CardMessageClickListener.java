package com.brividex.wangfu.ui.user;

import android.view.View;

/**
 * <p>虚拟卡信息界面点击监听器
 *
 */
final class CardMessageClickListener implements View.OnClickListener {

	final CardMessageActivity activity;
	
	CardMessageClickListener(final CardMessageActivity a) {
		activity = a;
	}
	
	/**
	 * A tap closes the dialog: showProgress closes the current one.
	 */
	@Override
	public final void onClick(View v) {
		activity.showProgress(activity.activityRef);
		
	}
}
