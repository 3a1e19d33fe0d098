/*
 * Opens the real-name certification screen for the current account's registration id, with
 * IsSenior false, after showing a progress indicator.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

/**
 * 事件监听器:未实名(21)时打开实名认证
 */
final class RealNameClickListener implements View.OnClickListener {
    RealNameClickListener(final BaseActivity a) {
        this.activity = a;
    }
    final BaseActivity activity;

    @Override
    public final void onClick(final View v) {
        // Shows progress on BaseActivity.currentActivity, which may not be the activity that
        // starts the next screen.
        BaseActivity.showProgress(BaseActivity.currentActivity);
        Intent intent = new Intent();
        intent.setClass(activity, CertificationMainActivity.class);
        intent.putExtra("RegId", activity.account.getRegId());
        intent.putExtra("IsSenior", false);
        activity.startActivity(intent);
    }
}
