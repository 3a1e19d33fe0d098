/*
 * Handles cancel on the delete confirmation by only calling showProgress on the account manager
 * screen. The card and its row are left untouched.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * “取消删除”对话框按钮监听器。
 */
final class CancelDeleteCardListener implements View.OnClickListener {

    final CardActionDialogListener owner;

    CancelDeleteCardListener(CardActionDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GatherAccountManagerActivity.showProgress(owner.owner.activity.activity);
    }
}
