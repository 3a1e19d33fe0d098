/*
 * Handles cancel on the account manager's bind prompt. It calls showProgress and then finishes the
 * screen reached through the handler's activity field.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 引导对话框“取消”监听器：关闭当前页面。
 */
final class CancelAddAccountListener implements View.OnClickListener {

    final GatherAccountHandler owner;

    CancelAddAccountListener(GatherAccountHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GatherAccountManagerActivity.showProgress(owner.activity.activity);
        owner.activity.activity.finish();
    }
}
