/*
 * On click, calls AddAccountManagerActivity.showProgress with the activity, then closes the
 * add-account screen with a right-slide transition.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

import com.brividex.wangfu.R;

final class AddAccountCancelListener implements View.OnClickListener {
    final AddAccountManagerActivity activity;

    AddAccountCancelListener(AddAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddAccountManagerActivity.showProgress(this.activity.activity);
        this.activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
