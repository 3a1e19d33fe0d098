/*
 * Opens the add-account screen when the button is clicked and plays a slide-left transition. The
 * current screen stays open beneath the new one.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;

/**
 * “添加银行卡”按钮监听器：跳转至 {@link AddAccountManagerActivity}。
 */
final class AddAccountButtonListener implements View.OnClickListener {

    final GatherAccountManagerActivity activity;

    AddAccountButtonListener(GatherAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // The activity field of GatherAccountManagerActivity supplies the Context for the intent.
        // The listener's own activity starts it.
        intent.setClass(activity.activity, AddAccountManagerActivity.class);
        activity.startActivity(intent);
        // This is called right after startActivity, so the slide animation applies to this screen
        // change.
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
