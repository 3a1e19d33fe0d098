/*
 * Runs RegisterVcnActivity.obtainVcn off the main thread, then posts message 3, whose handler case
 * parses the obtained card from the activity's response.
 */
package com.brividex.wangfu.ui;

import android.os.Message;

final class VerifyCodeCheckThread extends Thread {

    final RegisterVcnActivity registerVcnActivity;

    VerifyCodeCheckThread(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;
    }

    @Override
    public void run() {
        RegisterVcnActivity.obtainVcn(this.registerVcnActivity);
        android.os.Message message = new android.os.Message();
        message.what = 3;
        this.registerVcnActivity.handler.sendMessage(message);
    }
}
