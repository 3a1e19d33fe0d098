/*
 * Counts down 60 seconds in one-second ticks on getCodeButton, keeping it unclickable. At the end
 * it relabels the button, makes it clickable and sets inputText to "-1".
 */
package com.brividex.wangfu.ui.desktop;

import android.os.CountDownTimer;

/**
 * </p>
 * 该类完成身份验证、重新提交倒计时
 * </p>
 * 
 */
final class ResendCodeCountDownTimer extends CountDownTimer {
	final ModifyNumberConfirmActivity activity;

	public ResendCodeCountDownTimer(ModifyNumberConfirmActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	/** 倒计时结束 */
	@Override
	public final void onFinish() {
		this.activity.getCodeButton.setText("重新验证");
		this.activity.getCodeButton.setClickable(true);
		this.activity.inputText = "-1";
	}

	/**
	 * 计时过程显示
	 * 
	 * @param millisUntilFinished
	 *            剩余时间
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
		this.activity.getCodeButton.setClickable(false);
		// Integer division truncates, so 59,600 ms left shows 59.
		this.activity.getCodeButton.setText(new StringBuilder(String
				.valueOf((millisUntilFinished / 1000))).append("秒后获取")
				.toString());
	}
}
