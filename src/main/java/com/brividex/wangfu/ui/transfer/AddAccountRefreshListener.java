/*
 * On click, only calls AddAccountManagerActivity.showProgress with the activity; unlike the cancel
 * listener, it leaves the screen open.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class AddAccountRefreshListener implements View.OnClickListener {
    final AddAccountManagerActivity activity;

    AddAccountRefreshListener(AddAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddAccountManagerActivity.showProgress(this.activity.activity);
    }
}
