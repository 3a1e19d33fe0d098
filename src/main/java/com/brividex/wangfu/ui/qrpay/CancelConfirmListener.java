/*
 * Confirm side of the cancel dialog, reaching the payment screen through the CancelClickListener
 * it holds: it calls showProgress, then cancelPayment.
 */
package com.brividex.wangfu.ui.qrpay;

import android.view.View;

final class CancelConfirmListener implements android.view.View.OnClickListener {

    final CancelClickListener cancelListener;

    CancelConfirmListener(CancelClickListener cancelclicklistener) {
        cancelListener = cancelclicklistener;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showProgress(cancelListener.activity);
        cancelListener.activity.cancelPayment();
    }
}
