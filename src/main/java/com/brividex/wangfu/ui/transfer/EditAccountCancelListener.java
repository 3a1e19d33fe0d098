package com.brividex.wangfu.ui.transfer;

import android.view.View;

import com.brividex.wangfu.R;

final class EditAccountCancelListener implements View.OnClickListener{
    EditAccountCancelListener(final EditAccountManagerActivity activity){this.activity = activity;}

    private final EditAccountManagerActivity activity;

    @Override
    public final void onClick(final View view){
    	// The prompt is closed before this screen closes. The right-slide animation mirrors
    	// the left-slide used when opening.
    	EditAccountManagerActivity.showProgress(activity.self);
    	activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
