/*
 * Click listener that calls the activity's resetState and then startQuery, always in that order,
 * so the query runs again after the reset.
 */
package com.brividex.giftcard;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
    final GiftCardQryResultActivity activity;

    RetryClickListener(GiftCardQryResultActivity giftcardqryresultactivity)
    {
        activity = giftcardqryresultactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.resetState();
        activity.startQuery();
    }
}
