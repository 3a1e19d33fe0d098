/*
 * Handles the confirm button of the "not yet verified" prompt from desktop row 1. It launches the
 * Intent that DesktopItemClickListener created for that click at CertificationMainActivity with a
 * push-left transition.
 */
package com.brividex.wangfu.view;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

final class CertificationClickListener implements android.view.View.OnClickListener {
    final DesktopItemClickListener outer;
    private final Intent intent;

    CertificationClickListener(DesktopItemClickListener desktopitemclicklistener, Intent intent1) {
        outer = desktopitemclicklistener;
        intent = intent1;
    }

    public final void onClick(View view) {
        BaseActivity.showProgress(outer.adapter.view.activity);
        // The intent arrives with nothing set, because row 1's branch adds nothing before showing
        // the dialog. So the target class and IsSenior=false are set here, and unlike row 3 no
        // RegId extra is added.
        intent.setClass(outer.adapter.view.activity, CertificationMainActivity.class);
        intent.putExtra("IsSenior", false);
        outer.adapter.view.activity.startActivity(intent);
        outer.adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
