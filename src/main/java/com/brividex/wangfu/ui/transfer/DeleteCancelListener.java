/*
 * Cancel button of the delete dialog: calls TransferPersonActivity.showProgress with the activity
 * and deletes nothing.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class DeleteCancelListener implements View.OnClickListener {
    final TransferPersonLongClickListener parent;

    DeleteCancelListener(TransferPersonLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        TransferPersonActivity.showProgress(this.parent.activity.selfActivity);
    }
}
