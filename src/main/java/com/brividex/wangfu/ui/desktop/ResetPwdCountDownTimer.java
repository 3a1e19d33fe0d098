/*
 * Sixty-second countdown for the reset-password code button, ticking once a second. Each tick
 * keeps the button unclickable and shows the remaining seconds; onFinish restores the button and
 * enables submit.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.CountDownTimer;

final class ResetPwdCountDownTimer extends CountDownTimer {
    public ResetPwdCountDownTimer(ResettingPasswordActivity resettingpasswordactivity) {
        super(60000L, 1000L);
        activity = resettingpasswordactivity;
    }

    @Override
    public final void onFinish() {
        activity.getCodeButton.setText("\u91CD\u65B0\u9A8C\u8BC1");
        activity.getCodeButton.setClickable(true);
        activity.submitButton.setEnabled(true);
    }

    @Override
    public final void onTick(long l) {
        activity.getCodeButton.setClickable(false);
        // Seconds are truncated by the integer division, so 59400 ms left shows 59.
        activity.getCodeButton.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2\u540E\u83B7\u53D6").toString());
    }

    final ResettingPasswordActivity activity;
}
