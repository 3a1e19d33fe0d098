/*
 * Acts on the option picked in the long-press card menu, using the pressed row view for card data.
 * Item 0 opens the edit screen with the row's tag. Item 1 closes the menu and asks for delete
 * confirmation naming the card. Item 2 only closes the menu. Each index follows the order of the
 * options array built in CardItemLongClickListener.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brividex.wangfu.R;

/**
 * 卡片操作对话框点击监听器：
 * <ul>
 *   <li>case 0：跳转至 {@link EditAccountManagerActivity}</li>
 *   <li>case 1：弹出删除确认对话框</li>
 *   <li>case 2：关闭对话框</li>
 * </ul>
 */
final class CardActionDialogListener implements DialogInterface.OnClickListener {

    final CardItemLongClickListener owner;
    /**
     * The long-pressed row. Its tag holds the card info string and its tv_remark child holds the
     * card label.
     */
    final View itemView;

    CardActionDialogListener(CardItemLongClickListener owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // 编辑银行卡
                Intent intent = new Intent();
                intent.setClass(owner.activity.activity,
                        EditAccountManagerActivity.class);
                Bundle bundle = new Bundle();
                // The row tag is stored on the activity as idTypeCode and sent under the key
                // UserInfo. The edit screen therefore gets the same card info string.
                owner.activity.idTypeCode = itemView.getTag().toString();
                bundle.putString("UserInfo", owner.activity.idTypeCode);
                intent.putExtras(bundle);
                owner.activity.startActivity(intent);
                owner.activity.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;

            case 1:
                // 删除银行卡——先确认
                dialog.dismiss();
                TextView tvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
                // The trimmed label goes in brackets in the prompt. Both button listeners get this
                // listener, so the confirm side can reach the same row view and its tag.
                GatherAccountManagerActivity.showTwoButtonDialog(
                        owner.activity.activity,
                        "确定删除[" + tvRemark.getText().toString().trim() + "]?",
                        "确定", "取消",
                        new ConfirmDeleteCardListener(this),
                        new CancelDeleteCardListener(this));
                break;

            case 2:
                // 取消——关闭对话框
                dialog.dismiss();
                break;
        }
    }
}
