/*
 * Worker thread that calls GiftCardQryResultActivity.activateCard away from the UI thread. It then
 * sends message code 2 to the activity's resultHandler, which reads activationResult on the
 * handler's own thread.
 */
package com.brividex.giftcard;

import android.os.Message;

final class QueryThread extends Thread
{
    final GiftCardQryResultActivity activity;

    QueryThread(GiftCardQryResultActivity giftcardqryresultactivity)
    {
        activity = giftcardqryresultactivity;
    }

    @Override
    public final void run()
    {
        GiftCardQryResultActivity.activateCard(activity);
        Message msg = new Message();
        msg.what = 2;
        activity.resultHandler.sendMessage(msg);
    }
}
