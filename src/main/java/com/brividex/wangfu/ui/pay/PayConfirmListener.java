package com.brividex.wangfu.ui.pay;

import android.view.View;

final class PayConfirmListener
    implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        // Continues to checkCardPay only when checkRealNameStatus returns true. Otherwise the click
        // has no further effect here.
        if(activity.checkRealNameStatus())
            PhonePayVerifyActivity.checkCardPay(activity);
    }
    
    PayConfirmListener(PhonePayVerifyActivity phonepayverifyactivity)
    {
        super();
        activity = phonepayverifyactivity;
    }
    
    final PhonePayVerifyActivity activity;
}
