/*
 * When a row is clicked, this opens the bank transfer screen for that row. The row's tag is stored
 * as idTypeCode and sent in a Bundle under UserInfo. The current screen is then finished and a
 * slide-left transition is played.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.AccountToBankActivity;

/**
 * 点击监听器：携带视图标签跳转
 * {@link AccountToBankActivity}，并关闭当前页面。
 */
final class OpenAccountToBankListener implements View.OnClickListener {

    final GatherAccountManagerActivity activity;

    OpenAccountToBankListener(GatherAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.activity, AccountToBankActivity.class);
        Bundle bundle = new Bundle();
        // The clicked row's tag is the card info string. Keeping it in idTypeCode leaves it
        // available on the activity as well.
        activity.idTypeCode = v.getTag().toString();
        bundle.putString("UserInfo", activity.idTypeCode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing after the start means going back from the transfer screen does not return
        // here.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
