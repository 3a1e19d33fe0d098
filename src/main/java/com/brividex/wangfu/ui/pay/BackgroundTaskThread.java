package com.brividex.wangfu.ui.pay;

import android.os.Message;

final class BackgroundTaskThread extends Thread
{

    BackgroundTaskThread(PhonePayVerifyActivity phonepayverifyactivity)
    {
        super();
        activity = phonepayverifyactivity;
    }

    @Override
    public final void run()
    {
        // Runs access$5700 off the main thread, then posts what 3 to activity.handler. If
        // access$5700 throws, no message is sent.
        PhonePayVerifyActivity.access$5700(activity);
        Message message = new Message();
        message.what = 3;
        activity.handler.sendMessage(message);
    }

    final PhonePayVerifyActivity activity;
}
