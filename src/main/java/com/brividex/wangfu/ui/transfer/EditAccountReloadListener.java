package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class EditAccountReloadListener implements View.OnClickListener{
    EditAccountReloadListener(final EditAccountManagerActivity activity){this.activity = activity;}

    private final EditAccountManagerActivity activity;

    @Override
    public final void onClick(final View view){
    	// Only closes the prompt. The screen stays open, unlike EditAccountCancelListener.
    	EditAccountManagerActivity.showProgress(activity.self);
    }
}
