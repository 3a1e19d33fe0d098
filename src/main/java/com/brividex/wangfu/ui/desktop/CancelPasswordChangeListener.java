/*
 * Handles the cancel choice of the confirmation dialog from EditPasswordSubmitListener: it calls
 * showProgress and re-enables the submit button so the form can be sent again.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class CancelPasswordChangeListener implements android.view.View.OnClickListener {
    final EditPasswordSubmitListener outer;

    CancelPasswordChangeListener(EditPasswordSubmitListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        EditPasswordActivity.showProgress(outer.activity);
        outer.activity.submitButton.setEnabled(true);
    }
}
