/*
 * Handles the card-info query reply for the POS screen. A "0000" Result starts
 * GatheringPosPollThread, after a real-name check when BankCardType is "02". Any other result, or
 * a failure, shows a short toast. onComplete calls the superclass first and then dismisses the
 * loading dialog.
 */
package com.brividex.wangfu.ui.quickpay;

import android.widget.Toast;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class GatheringPosActivityCallback extends ResultCallback {
	
	final GatheringPosActivity activity;

	GatheringPosActivityCallback(GatheringPosActivity gatheringposactivity) {
		super();
		this.activity = gatheringposactivity;
	}

	@Override
	public final void onComplete(String s) {
		super.onComplete(s);
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(HashMap result) {
		if ("0000".equals(result.get("Result"))) {
			if ("02".equals((String) result.get("BankCardType"))) {
				checkCardAndStart(true);
			} else {
				checkCardAndStart(false);
			}
		} else {
			activity.showShortToast("查询卡信息失败");
		}
	}

	@Override
	public final void onFailure(String s) {
		activity.showShortToast("查询卡信息失败");
	}
	
	private void checkCardAndStart(boolean needRealName) {
		// 易刷收款需要判断是否实名认证
		if (needRealName) {
			// For card type "02" the account's auth status must be "13" or "11"; anything else
			// shows a long toast and finishes the screen without polling.
			if (!activity.account.getAuthStatus().equals("13")
					&& !activity.account.getAuthStatus().equals("11")) {
				activity.showToast("未完成实名认证，不支持刷信用卡。", Toast.LENGTH_LONG);
				activity.instance.finish();
				return;
			}
		}
		new GatheringPosPollThread(activity).start();
	}

}
