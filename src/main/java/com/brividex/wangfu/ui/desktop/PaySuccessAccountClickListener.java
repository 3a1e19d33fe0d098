/*
 * Leaves the payment-success screen for UserAccountActivity, passing an "Index" extra of 0, and
 * finishes the success screen so it is not left on the back stack.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.user.UserAccountActivity;

final class PaySuccessAccountClickListener implements View.OnClickListener {

    PaySuccessAccountClickListener(YctPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.intent = new Intent();
        // activity.self supplies the Context for the explicit target class.
        activity.intent.setClass(activity.self, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        activity.intent.putExtras(bundle);
        activity.startActivity(activity.intent);
        activity.finish();
    }

    final YctPaySuccessActivity activity;
}
