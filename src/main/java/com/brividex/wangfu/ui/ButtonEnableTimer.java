/*
 * Keeps the activity's registerButton disabled for a two-second countdown. Each one-second tick
 * disables it and onFinish enables it again, so calling start() again restarts the lock.
 */
package com.brividex.wangfu.ui;

import android.os.CountDownTimer;

final class ButtonEnableTimer extends CountDownTimer {
    final RegisterVcnActivity registerVcnActivity;

    public ButtonEnableTimer(RegisterVcnActivity registerVcnActivity) {
        super(2000, 1000);
        this.registerVcnActivity = registerVcnActivity;

    }

    @Override
    public void onFinish() {
        // 计时结束，注册按钮可用
        this.registerVcnActivity.registerButton.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 计时中，注册按钮不可用
        this.registerVcnActivity.registerButton.setEnabled(false);
    }
}
