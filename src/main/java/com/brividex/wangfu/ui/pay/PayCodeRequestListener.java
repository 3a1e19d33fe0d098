/*
 * Sends the card-fee query with code 8015 on click; the reply goes to a new PayCodeResponseHandler
 * that reaches this listener's activity.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

final class PayCodeRequestListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        activity.queryCardFee("8015", new PayCodeResponseHandler(this));
    }

    PayCodeRequestListener(PhonePayVerifyActivity phonepayverifyactivity)
    {
        super();
        activity = phonepayverifyactivity;
    }

    final PhonePayVerifyActivity activity;
}
