/*
 * Handles the confirm button of the prompt shown when the card list response code is not 0000. It
 * calls showProgress on the static receive-money instance, finishes that screen, opens the
 * add-account screen and plays a slide-left transition.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 返回码非 0000 时引导对话框的“确定”监听器：跳转至
 * {@link AddAccountManagerActivity}。
 */
final class BindPromptAddListener implements View.OnClickListener {

    final MyBarHandler owner;

    BindPromptAddListener(MyBarHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        MyBarReceiveMoneyActivity.showProgress(
                MyBarReceiveMoneyActivity.instance);
        Intent intent = new Intent();
        intent.setClass(MyBarReceiveMoneyActivity.instance,
                AddAccountManagerActivity.class);
        // The receive-money screen is finished before the add-account screen starts. Going back
        // from there does not return to it.
        MyBarReceiveMoneyActivity.instance.finish();
        owner.activity.startActivity(intent);
        DialogUtil.dismiss();
        owner.activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
