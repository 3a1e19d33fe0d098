/*
 * Loads the current automatic top-up settings into AutoDepositActivity. It dismisses the loading
 * dialog on completion, fills the two amount fields when the setting is on, and shows menuBt only
 * in that case.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

/** 查询自动圈存设置(action 2)：已开通则填入金额并显示关闭按钮 */
final class AutoInitCallback extends ResultCallback {
	final AutoDepositActivity activity;

	AutoInitCallback(AutoDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String text) {
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap map) {
		// Both open_state and io_type must be "1". If either differs, the fields stay unchanged
		// and menuBt is hidden.
		boolean opened = "1".equals(map.get("open_state")) && "1".equals(map.get("io_type"));
		if (opened) {
			activity.baselineEt.setText((String) map.get("io_at_fee"));
			activity.payEt.setText((String) map.get("io_fee_per"));
		}
		activity.findViewById(R.id.menuBt).setVisibility(opened ? View.VISIBLE : View.GONE);
		// Checked after the view updates, so a non-0000 reply still sets visibility from its
		// fields before the toast appears.
		if (!"0000".equals(map.get("respCode")))
			activity.showShortToast((String) map.get("respMsg"));
	}

	@Override
	public final void onError(String message) {
		activity.findViewById(R.id.menuBt).setVisibility(View.GONE);
		activity.showShortToast(message);
	}
}
