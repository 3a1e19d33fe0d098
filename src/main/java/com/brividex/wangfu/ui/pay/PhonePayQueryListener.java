/*
 * Calls showProgress on click with the static PhonePayVerifyActivity.currentActivity, so it acts
 * on whichever instance that field holds, not on one reached through host.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

final class PhonePayQueryListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        PhonePayVerifyActivity.showProgress(PhonePayVerifyActivity.currentActivity);
    }

    PhonePayQueryListener(BalanceCheckListener balancechecklistener)
    {
        super();
        host = balancechecklistener;
    }

    final BalanceCheckListener host;
}
