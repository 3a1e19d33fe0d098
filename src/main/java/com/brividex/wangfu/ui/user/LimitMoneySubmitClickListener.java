/*
 * Checks the limit and pay password entered on LimitMoneyActivity and stores both on the activity.
 * It then shows the loading dialog and starts LimitMoneyThread, which reads those fields.
 */
package com.brividex.wangfu.ui.user;

import android.text.TextUtils;
import android.view.View;

/**
 * <p>修改额度确认按钮监听器
 * 
 */
final class LimitMoneySubmitClickListener implements View.OnClickListener {

	final LimitMoneyActivity activity;
	
	LimitMoneySubmitClickListener(final LimitMoneyActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View view) {
		activity.cardPassword = activity.cardPasswordInput
		.getText().toString();
		activity.limitAmount = activity.amountInput
		.getText().toString().trim();
		if (!TextUtils.isEmpty(activity.limitAmount)) {
			// An empty limit skips these checks and is sent as it is.
			if (!activity.isAmountValid()) {
				activity.showShortToast("单笔限额输入错误，请输入整数");
				return;
			}
			int value;
			try {
				// parseInt also rejects values outside the int range, such as "3000000000", and
				// shows the same toast.
				value = Integer.parseInt(activity.limitAmount);
			} catch (NumberFormatException e) {
				activity.showShortToast("单笔限额输入错误，请输入整数");
				return;
			}
			if (0 == value) {
				activity.showShortToast("单笔限额不能为0");
				return;
			} else {
				// 防止首位是0的情况
				activity.limitAmount = String.valueOf(value);
				activity.amountInput
				.setText(activity.limitAmount);
			}
		}
		// Unlike the amount, the password is not trimmed. Only its length is checked: at least 6
		// characters.
		if ("".equals(activity.cardPassword)) {
			activity.showShortToast("请输入支付密码");
		} else if (activity.cardPassword
				.length() < 6) {
			activity.showShortToast("支付密码长度不正确");
		} else {
			// 创建进度框
			activity.showLoadingDialog();
			new LimitMoneyThread(activity).start();
		}
	}
	
}
