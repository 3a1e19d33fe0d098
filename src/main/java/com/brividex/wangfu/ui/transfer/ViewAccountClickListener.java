/*
 * Leaves the transfer result screen for UserAccountActivity, with Index 0 in its extras, then
 * finishes the result screen so Back does not return to it.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.DialogUtil;

final class ViewAccountClickListener implements View.OnClickListener {
    final TransferSuccessActivity activity;

    ViewAccountClickListener(TransferSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent is kept in the activity's intent31 field rather than in a local variable.
        activity.intent31 = new Intent();
        activity.intent31.setClass(activity.selfActivity, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        activity.intent31.putExtras(bundle);
        activity.startActivity(activity.intent31);
        DialogUtil.dismiss();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        activity.finish();
    }
}
