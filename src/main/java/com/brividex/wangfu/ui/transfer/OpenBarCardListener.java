/*
 * Starts RelevanceBarCardActivity for a result and then plays the left-push transition. The launch
 * is marked with Status "1" and IsCard true.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.relevance.RelevanceBarCardActivity;

/**
 * 开通吧卡
 * 
 */
final class OpenBarCardListener implements View.OnClickListener {
    final RelevancePayActivity activity;

    OpenBarCardListener(RelevancePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.self, RelevanceBarCardActivity.class);
        intent.putExtra("Status", "1");
        intent.putExtra("IsCard", true);
        // Request code 2 tags this launch, and the result comes back to RelevancePayActivity's
        // onActivityResult carrying that code.
        activity.startActivityForResult(intent, 2); // 开通吧卡请求
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
