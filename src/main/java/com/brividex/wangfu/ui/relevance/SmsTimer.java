/*
 * Sixty-second countdown that keeps the get-code button disabled while the countdown runs, then
 * re-enables it.
 */
package com.brividex.wangfu.ui.relevance;

import android.os.CountDownTimer;

/** 验证码倒计时(1分钟有效)，结束后验证码作废 */
final class SmsTimer extends CountDownTimer {
	final RelevanceBankCardActivity activity;

	SmsTimer(RelevanceBankCardActivity activity) {
		// The countdown lasts 60 000 ms in total and ticks every 1 000 ms.
		super(60 * 1000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.getCodeButton.setEnabled(false);
		// Integer division drops the fraction. For example, 45 300 ms remaining shows "45秒后重新获取".
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public final void onFinish() {
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setText("获取验证码");
		// smsCode becomes "-1" unless it is already "0", in which case "0" is kept.
		if (!"0".equals(activity.smsCode))
			activity.smsCode = "-1";
	}
}
