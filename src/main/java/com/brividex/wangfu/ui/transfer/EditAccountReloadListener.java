package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class EditAccountReloadListener implements View.OnClickListener{
    EditAccountReloadListener(final EditAccountManagerActivity activity){this.activity = activity;}

    private final EditAccountManagerActivity activity;

    @Override
    public final void onClick(final View view){
    	// Only reloads. The screen stays open, unlike EditAccountCancelListener.
    	EditAccountManagerActivity.reloadAccountInfo(activity.self);
    }
}
