/*
 * Clears both the stored card number and the visible field when the clear icon is tapped.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class ClearCardListener implements View.OnClickListener {
    ClearCardListener(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.cardNumber = "";
        activity.cardNumberEdit.setText(activity.cardNumber);
    }
}
