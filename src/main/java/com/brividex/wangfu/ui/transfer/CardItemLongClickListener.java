/*
 * On a long press of a card row, shows a titled list dialog with edit, delete and cancel options.
 * The pressed view goes to CardActionDialogListener so the chosen action applies to that row.
 */
package com.brividex.wangfu.ui.transfer;

import android.app.AlertDialog;
import android.view.View;

/**
 * 卡片长按监听器：弹出卡片操作菜单（编辑 / 删除 / 取消）。
 */
final class CardItemLongClickListener implements View.OnLongClickListener {

    final GatherAccountManagerActivity activity;

    CardItemLongClickListener(GatherAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v) {
        final String[] cardOption = {"编辑银行卡", "删除银行卡", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle("操作银行卡");
        builder.setItems(cardOption, new CardActionDialogListener(this, v));
        builder.show();
        // Returning true consumes the long press, so no ordinary click is fired for it as well.
        return true;
    }
}
