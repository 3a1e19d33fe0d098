/*
 * Handles the confirm button of the password-setup prompt from desktop row 5. It opens
 * ChangePasswordActivity with the account's password, card number, the chosen password type and a
 * second Intent as extras.
 */
package com.brividex.wangfu.view;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.ChangePasswordActivity;
import com.brividex.wangfu.ui.desktop.BindNumberActivity;

final class ChangePasswordClickListener implements android.view.View.OnClickListener {
    final DesktopAdapter adapter;
    private final String type;

    ChangePasswordClickListener(DesktopAdapter desktopadapter, String s) {
        adapter = desktopadapter;
        type = s;
    }

    public final void onClick(View view) {
        BaseActivity.showProgress(adapter.view.activity);
        // This Intent is never started here; it only travels as the "targetActivity" extra and
        // points at BindNumberActivity. Its class is set against BaseActivity.currentActivity, not
        // the adapter's activity.
        Intent intent = new Intent();
        intent.setClass(BaseActivity.currentActivity, BindNumberActivity.class);
        Intent intent1 = new Intent();
        intent1.setClass(adapter.view.activity, ChangePasswordActivity.class);
        intent1.putExtra("Password", adapter.view.account.getPassword());
        // The type is the password-type string that DesktopItemClickListener parsed and found
        // below 4 before building this listener.
        intent1.putExtra("Type", type);
        intent1.putExtra("targetActivity", intent);
        intent1.putExtra("CardNo", adapter.view.account.getCardNo());
        adapter.view.activity.startActivity(intent1);
        adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
