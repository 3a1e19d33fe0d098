/*
 * Starts CertificationMainActivity for real-name certification, passing IsSenior as true and the
 * account's registration id as RegId.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

/**
 * 事件监听器:开通实名资格认证监听
 */
final class OpenCertificationListener implements View.OnClickListener {
    final BaseActivity baseActivity;

    OpenCertificationListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;

    }

    /**
     * The progress dialog is shown on the static BaseActivity.currentActivity, which need not be
     * the listener's own activity, and nothing here hides it.
     */
    public void onClick(View view) {
        //显示进度框
        BaseActivity.showProgress(BaseActivity.currentActivity);
        //跳转到开通实名认证页面
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this.baseActivity,
                CertificationMainActivity.class);
        bundle.putBoolean("IsSenior", true);

        //传入注册ID
        bundle.putString("RegId",
                this.baseActivity.account.getRegId());

        intent.putExtras(bundle);
        this.baseActivity.startActivity(intent);
    }

}
