/*
 * Handles the OK button shown after a phone-number change succeeds. It calls showProgress, writes
 * mobNo into the activity's account, then finishes the activity with the right-push animations,
 * reaching the activity through its ModifyNumberHandler.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.R;

/**
 * 更换手机号成功点击事件
 * <p>
 * 该类完成更换手机号、并关闭更换手机号成功后点击确定按钮的事件处理
 * <p>
 *
 */
final class ModifyNumberConfirmClickListener implements View.OnClickListener {
	/** 更换手机号Handler */
	final ModifyNumberHandler owner;

	/**
	 * 构造函数
	 *
	 * @param owner
	 *            更换手机号Handler
	 */
	ModifyNumberConfirmClickListener(ModifyNumberHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ModifyNumberConfirmActivity activity = this.owner.activity;
		ModifyNumberConfirmActivity.showProgress(activity);
		activity.account.setMobileNo(activity.mobNo);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
