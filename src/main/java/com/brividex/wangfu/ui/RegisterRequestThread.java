/*
 * Runs RegisterVcnActivity.rechargeCard off the main thread, then posts message 4 so the handler
 * can read the outcome on the main thread.
 */
package com.brividex.wangfu.ui;

import android.os.Message;

final class RegisterRequestThread extends Thread {
    final RegisterVcnActivity registerVcnActivity;

    RegisterRequestThread(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;

    }

    @Override
    public void run() {
        RegisterVcnActivity.rechargeCard(registerVcnActivity);
        Message message = new Message();
        message.what = 4;
        this.registerVcnActivity.handler.sendMessage(message);
    }
}
