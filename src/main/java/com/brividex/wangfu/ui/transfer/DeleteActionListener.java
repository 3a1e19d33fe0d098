/*
 * Forwards a click on the menu's delete button to handleMenuAction with the action string
 * "delete". It also passes along the popup the button belongs to.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

import com.brividex.wangfu.view.ActionMenuPopup;

/**
 * 操作菜单“删除”按钮监听器：触发删除操作。
 */
final class DeleteActionListener implements View.OnClickListener {

    final MyBarReceiveMoneyActivity activity;
    /**
     * The popup is kept so that handleMenuAction receives the same menu instance this button sits
     * in.
     */
    private final ActionMenuPopup dialog;

    DeleteActionListener(MyBarReceiveMoneyActivity activity,
            ActionMenuPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MyBarReceiveMoneyActivity.handleMenuAction(activity, dialog, "delete");
    }
}
