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
        // Runs submitAirDeposit off the main thread, then posts what 3 to activity.handler. If
        // submitAirDeposit throws, no message is sent.
        PhonePayVerifyActivity.submitAirDeposit(activity);
        Message message = new Message();
        message.what = 3;
        activity.handler.sendMessage(message);
    }

    final PhonePayVerifyActivity activity;
}
