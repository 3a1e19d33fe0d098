/*
 * Handles the what-0 message that LimitMoneyThread posts after submitLimit. It parses
 * activity.responseText with VcnModInfoParser. On "0000" it stores the new limit in
 * ServiceUrls.frozenAmount and shows a confirm dialog whose button is handled by
 * LimitMoneySuccessClickListener.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.RefundInfo;
import com.brividex.wangfu.parse.VcnModInfoParser;

/**
 * <p>修改额度结果处理器
 * 
 */
final class LimitMoneyResultHandler extends Handler {

	final LimitMoneyActivity activity;
	LimitMoneyResultHandler(final LimitMoneyActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages with any other what value are ignored, and the loading dialog then stays open.
		if (msg.what == 0) {
			// 消息框取消
			activity.dismissLoadingDialog();
			// The reply is read from the activity, not from msg.obj. It must be non-null here, and
			// an empty string is reported as a network error.
			if (!activity.responseText
					.equals("")) {
				RefundInfo refundInfo = VcnModInfoParser
						.parseVcnModInfo(activity.responseText);
				// Success is read from getResult equal to "0000". Only then is the cached limit
				// replaced with the entered one.
				if ("0000".equals(refundInfo
						.getResult())) {
					// 更新信息
					ServiceUrls.frozenAmount = activity.limitAmount;
					
					// The handler itself is passed so the success listener can reach the activity
					// through it.
					LimitMoneyActivity.showConfirmDialog(activity.activityRef, "限额修改成功", "确定",
							new LimitMoneySuccessClickListener(this));
				} else {
					activity.showShortToast(refundInfo.getMessage());
				}
			} else {
				activity.showShortToast("网络异常");
			}
		}
	}
}
