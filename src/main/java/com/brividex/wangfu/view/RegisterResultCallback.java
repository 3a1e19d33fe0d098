/*
 * Handles the network reply for an AccountView request, after dismissing the host's loading
 * dialog. The "Result" code picks the path: "0000" opens the reward page, "1111" shows a
 * two-button offer wired to TravelerRewardClickListener and CancelRegisterClickListener, and
 * anything else calls DialogUtil.log(). Both listeners read host back from this object. On failure
 * it logs and opens the reward page too.
 */
package com.brividex.wangfu.view;

import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class RegisterResultCallback extends ResultCallback {
	RegisterResultCallback(AccountView view) {
		host = view;
	}

	@Override
	public final void onSuccess(HashMap hashmap) {
		super.onSuccess(hashmap);
		((BaseActivity) host.activity).dismissLoadingDialog();
		// A missing Result key gives null, which matches neither code and falls to the last
		// branch; a value that is not a String makes the cast throw.
		String s = (String) hashmap.get("Result");
		if ("0000".equals(s)) {
			host.openRewardPage();
		} else if ("1111".equals(s)) {
			// The text offers membership with a 5% reward.
			String s1 = "注册成为万事达乐游赏会员，尊享5%奖励，了解更多请访问\nwww.rewards-portal.example";
			String s3 = "确定";
			String s5 = "取消";
			TravelerRewardClickListener t_TravelerRewardClickListener = new TravelerRewardClickListener(this);
			CancelRegisterClickListener t_CancelRegisterClickListener = new CancelRegisterClickListener(this);
			BaseActivity.showTwoButtonDialog(host.activity, s1, s3, s5, t_TravelerRewardClickListener, t_CancelRegisterClickListener);
		} else {
			DialogUtil.log();
		}
	}

	@Override
	public final void onFailure(String s) {
		super.onFailure(s);
		((BaseActivity) host.activity).dismissLoadingDialog();
		DialogUtil.log();
		host.openRewardPage();
	}

	final AccountView host;
}
