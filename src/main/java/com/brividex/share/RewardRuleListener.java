/*
 * Opens CreditLicenceActivity when the reward-rule view is tapped. It passes "tuijianshouyi" as
 * the "title" extra. No result is requested and the current screen stays open beneath it.
 */
package com.brividex.share;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.CreditLicenceActivity;

final class RewardRuleListener implements View.OnClickListener {

    final ShareHomeActivity activity;

    RewardRuleListener(ShareHomeActivity sharehomeactivity) {

        this.activity = sharehomeactivity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity,CreditLicenceActivity.class);
        intent.putExtra("title", "tuijianshouyi");
		  activity.startActivity(intent);
    }
}
