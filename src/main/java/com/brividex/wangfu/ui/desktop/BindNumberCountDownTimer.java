/*
 * Drives BindNumberActivity's get-code button through a 60-second wait. Each one-second tick
 * disables the button and shows the remaining seconds. At the end the button is re-enabled with a
 * fixed label and the activity's countdown is set to "-1".
 */
package com.brividex.wangfu.ui.desktop;

import android.os.CountDownTimer;

final class BindNumberCountDownTimer extends CountDownTimer {
    final BindNumberActivity activity;

    public BindNumberCountDownTimer(BindNumberActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.getCodeButton.setText("\u91CD\u65B0\u9A8C\u8BC1");
        activity.getCodeButton.setClickable(true);
        activity.countdown = "-1";
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // Integer division truncates, so 59999 ms left shows 59 followed by the fixed suffix.
        activity.getCodeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000L)).append("\u79D2\u540E\u83B7\u53D6").toString());
    }
}
