/*
 * Leaves GamePaySuccessActivity for UserAccountActivity. It passes "Index" 0 in the extras, keeps
 * the intent in the activity's intent field, finishes the current screen and applies the
 * left-slide animation.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.UserAccountActivity;

final class OpenUserAccountListener implements android.view.View.OnClickListener {
    final GamePaySuccessActivity activity;

    OpenUserAccountListener(GamePaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.intent = new Intent();
        activity.intent.setClass(activity, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        activity.intent.putExtras(bundle);
        activity.startActivity(activity.intent);
        activity.finish();
        // Called right after finish so the slide applies to this transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
