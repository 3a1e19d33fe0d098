/*
 * Applies the card picked in the multi-card dialog. The rows were built in pendingList order, so
 * the tapped index which maps straight to the unformatted card number. Only the field shows the
 * spaced form.
 */
package com.brividex.wangfu.ui;

import android.content.DialogInterface;

import com.brividex.wangfu.util.StringUtil;

final class CardChoiceDialogListener implements DialogInterface.OnClickListener {
    CardChoiceDialogListener(final CardQueryCallback parent) {
        this.parent = parent;
    }
    final CardQueryCallback parent;

    public void onClick(DialogInterface dialog, int which) {
        parent.parent.activity.cardNumber = parent.parent.activity.pendingList
                .get(which);
        parent.parent.activity.cardNumberEdit
                .setText(StringUtil
                        .formatWithSpaces(parent.parent.activity.cardNumber));
    }
}
