package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * “确定删除”对话框按钮监听器：从视图标签取出账户信息并发起解绑。
 */
final class ConfirmDeleteCardListener implements View.OnClickListener {

    final CardActionDialogListener owner;

    ConfirmDeleteCardListener(CardActionDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GatherAccountManagerActivity.showProgress(owner.owner.activity.activity);
        String tag = owner.itemView.getTag().toString();
        // The tag is the long-pressed row's, not the dialog button's. split drops trailing empty
        // strings, so "c@b@a@n@" yields four parts: index 2 is the account number, index 3 the name.
        String[] temp = tag.split("@");
        // With fewer parts, the previous values stay in place.
        if (temp.length >= 4) {
            owner.owner.activity.bankAccNoInput      = temp[2];
            owner.owner.activity.bankAccNameInput    = temp[3];
        }
        GatherAccountManagerActivity.startDeleteAccount(owner.owner.activity);
        // GatherAccountHandler case 2 removes this view on a 0000 reply.
        owner.owner.activity.view = owner.itemView;
    }
}
