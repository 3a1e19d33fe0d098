/*
 * Handles the confirm button of the prompt shown when the card list loads with code 0000 but holds
 * no cards. It finishes the receive-money screen held in the static instance, starts the
 * add-account screen and plays a slide-left transition.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 无卡引导对话框“确定”监听器：跳转至
 * {@link AddAccountManagerActivity} 进行绑定。
 */
final class BindPromptConfirmListener implements View.OnClickListener {

    final MyBarHandler owner;

    BindPromptConfirmListener(MyBarHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        MyBarReceiveMoneyActivity.showProgress(
                MyBarReceiveMoneyActivity.instance);
        Intent intent = new Intent();
        intent.setClass(MyBarReceiveMoneyActivity.instance,
                AddAccountManagerActivity.class);
        // Finishing before the new screen starts means going back from add-account does not return
        // to the empty card list.
        MyBarReceiveMoneyActivity.instance.finish();
        owner.activity.startActivity(intent);
        DialogUtil.dismiss();
        owner.activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
