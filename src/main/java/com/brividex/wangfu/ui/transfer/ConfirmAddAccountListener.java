/*
 * Handles the confirm button of the account manager's bind prompt. It calls showProgress and
 * finishes the screen reached through the handler's activity field. It then starts the add-account
 * screen from the activity and plays a slide-left transition.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 引导对话框“确定”监听器：从
 * {@link GatherAccountManagerActivity} 跳转到
 * {@link AddAccountManagerActivity} 以绑定新卡。
 */
final class ConfirmAddAccountListener implements View.OnClickListener {

    final GatherAccountHandler owner;

    ConfirmAddAccountListener(GatherAccountHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        GatherAccountManagerActivity.showProgress(owner.activity.activity);
        Intent intent = new Intent();
        intent.setClass(owner.activity.activity,
                AddAccountManagerActivity.class);
        // Finishing before the start means going back from add-account does not return to the
        // empty account list.
        owner.activity.activity.finish();
        owner.activity.startActivity(intent);
        DialogUtil.dismiss();
        owner.activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
