package com.brividex.share;

import android.os.Message;

/** Runs the earnings query off the UI thread, then sends what 1 to EarningsHandler. */
final class EarningsQueryThread extends Thread {
    final ShareHomeActivity activity;

    EarningsQueryThread(ShareHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareHomeActivity.queryEarnings(activity);
        Message message = new Message();
        message.what = 1;
        activity.resultHandler.sendMessage(message);
    }
}
