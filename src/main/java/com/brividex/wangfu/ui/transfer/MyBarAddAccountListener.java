/*
 * Opens the add-account screen from the receive-money screen, using the static instance as the
 * Context. It calls DialogUtil.dismiss and plays a slide-left transition. Unlike the bind prompt
 * listeners, it does not finish the current screen.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;

/**
 * “添加账户”按钮监听器：跳转至 {@link AddAccountManagerActivity}。
 */
final class MyBarAddAccountListener implements View.OnClickListener {

    final MyBarReceiveMoneyActivity activity;

    MyBarAddAccountListener(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(MyBarReceiveMoneyActivity.instance,
                AddAccountManagerActivity.class);
        // Without a finish call, going back from add-account returns to this screen.
        activity.startActivity(intent);
        DialogUtil.dismiss();
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
