/*
 * Handles the negative button of the dialog that RegisterResultCallback shows for result "1111".
 * After showProgress it still calls openRewardPage on the same AccountView, so declining also
 * lands on the reward page.
 */
package com.brividex.wangfu.view;

import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;

final class CancelRegisterClickListener implements android.view.View.OnClickListener {

    private RegisterResultCallback outer;

    public CancelRegisterClickListener(RegisterResultCallback t_outer){

        outer=t_outer;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.showProgress(outer.host.activity);
        outer.host.openRewardPage();

    }

}
