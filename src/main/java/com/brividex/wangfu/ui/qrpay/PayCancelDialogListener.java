/*
 * Cancel side of the pay dialog: it only calls showProgress on the payment screen, so nothing is
 * submitted and the typed password stays in the box.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class PayCancelDialogListener implements android.view.View.OnClickListener {

    final PayClickListener payListener;

    PayCancelDialogListener(PayClickListener payclicklistener) {
        payListener = payclicklistener;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showProgress(payListener.activity);
    }
}
