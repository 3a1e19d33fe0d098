/*
 * Button handler on the result screen that starts UserAccountActivity with the fixed flag value
 * 335544320 set on the new intent.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.user.UserAccountActivity;

final class ViewAccountListener implements android.view.View.OnClickListener {

    final PayResultActivity activity;

    ViewAccountListener(PayResultActivity payresultactivity) {
        activity = payresultactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, UserAccountActivity.class);
        intent.setFlags(335544320);
        activity.startActivity(intent);
    }
}
