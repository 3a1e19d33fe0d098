/*
 * Handles what = 3, the code PasswordChangeThread posts after submitting, and reports the result
 * held in sendResult; other codes do nothing.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.ApiResponse;
import com.brividex.wangfu.parse.PayPwdModParser;

/**
 * </p>
 * 该类完成密码修改处理
 * <p>
 * 
 */
final class PasswordChangeResultHandler extends Handler {
	final ModifyPasswordActivity activity;

	PasswordChangeResultHandler(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * 操作结果的分发
	 * 
	 * @param message
	 *            消息
	 */
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			// 启用密码修改功能
			this.activity.submitButton.setEnabled(true);
			this.activity.dismissLoadingDialog();
			// 修改密码的操作结果
			ApiResponse response;
			// An empty sendResult counts as failure: a toast is shown and the activity closes.
			// Otherwise the parsed code decides. "0000" opens a dialog whose button finishes the
			// activity, while any other code toasts the response message and keeps the screen
			// open.
			if (!this.activity.sendResult.equals("")) {
				// 解析得到密码修改的结果代码
				response = PayPwdModParser
						.parsePayPwdMod(this.activity.sendResult);
				// 密码修改成功
				if ("0000".equals(response.getCode())) {
					com.brividex.wangfu.util.DialogUtil.dismiss();
					ModifyPasswordActivity.showConfirmDialog(this.activity, "支付密码修改成功", "确定",
							new PasswordChangeSuccessListener(this));
				} else {
					com.brividex.wangfu.util.DialogUtil.dismiss();
					String detail = response.getMessage();
					this.activity.showShortToast(detail);
				}
			} else {
				com.brividex.wangfu.util.DialogUtil.dismiss();
				this.activity.showShortToast("修改支付密码失败!");
				this.activity.finish();
			}

			break;
		}
	}
}
