/*
 * Puts the get-code button of a ModifyNumberActivity through a 60-second lockout, relabelling it
 * every second.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.CountDownTimer;

/**
＊ 倒计时获取验证码
 *
 */
final class CodeCountDownTimer extends CountDownTimer {
    final ModifyNumberActivity activity;


    public CodeCountDownTimer(ModifyNumberActivity modifynumberactivity) {
        super(60000L, 1000L);
        activity = modifynumberactivity;
    }

    @Override
    public final void onFinish() {
        // Restores the button and stores "-1" in inputText, the same sentinel
        // VerifyCodeClickListener treats as an expired code on its activity.
        activity.getCodeButton.setText("重新验证");
        activity.getCodeButton.setClickable(true);
        // 验证码已失效
        activity.inputText = "-1";
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // Whole seconds left, truncated by integer division: 42,700 ms remaining shows 42.
        activity.getCodeButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000L))).append("秒后获取").toString());
    }
}
