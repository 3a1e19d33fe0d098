/*
 * Runs a 60-second resend countdown on RegisterVcnActivity's get-code button. When it ends, it
 * makes the button clickable again and marks the pending code as expired with "-1".
 */
package com.brividex.wangfu.ui;

import android.os.CountDownTimer;

final class ResendCountdownTimer extends CountDownTimer {
    final RegisterVcnActivity registerVcnActivity;

    public ResendCountdownTimer(RegisterVcnActivity registerVcnActivity) {
        super(60000, 1000);
        this.registerVcnActivity = registerVcnActivity;
    }

    @Override
    public void onFinish() {
        this.registerVcnActivity.getCodeButton.setText("重新验证");
        this.registerVcnActivity.getCodeButton.setClickable(true);
        this.registerVcnActivity.pendingCode = "-1";
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.registerVcnActivity.getCodeButton.setClickable(false);
        // Integer division truncates, so 59999 ms left shows "59秒后获取".
        this.registerVcnActivity.getCodeButton.setText(new StringBuilder(
                String.valueOf(millisUntilFinished / 1000))
                .append("秒后获取").toString());

    }
}
