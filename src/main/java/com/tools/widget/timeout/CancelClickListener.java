/*
 * Handles the cancel button of TimeOutActivity's exit dialog by only calling
 * BaseActivity.showProgress with the stored activity.
 */
package com.tools.widget.timeout;

import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;

final class CancelClickListener implements View.OnClickListener {
    
    final TimeOutActivity activity;
    
    CancelClickListener(TimeOutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        BaseActivity.showProgress(activity);
    }

}
