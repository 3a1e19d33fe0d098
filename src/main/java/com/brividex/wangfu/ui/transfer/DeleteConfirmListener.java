/*
 * Confirm button of the delete dialog: calls showProgress, shows a loading dialog and starts
 * DeleteRecordThread for the row position captured when the dialog was opened.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {
    private final int position;
    final TransferPersonLongClickListener parent;

    DeleteConfirmListener(TransferPersonLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TransferPersonActivity.showProgress(this.parent.activity.selfActivity);
        this.parent.activity.showLoadingDialog();
        new DeleteRecordThread(this, this.position).start();
    }
}
