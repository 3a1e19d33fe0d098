/*
 * Click handler that starts a limit query with code 8015 and sends its reply to ZxingPayHandler,
 * which opens MyBarZxingActivity when the amount is within the limits.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

final class PayClickListener implements View.OnClickListener {
    final YctPayVerifyActivity activity;

    PayClickListener(YctPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.queryCardFee("8015", new ZxingPayHandler(this));
    }
}
