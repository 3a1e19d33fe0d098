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
        activity.intent11 = new Intent();
        activity.intent11.setClass(activity.self, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        activity.intent11.putExtras(bundle);
        activity.startActivity(activity.intent11);
        activity.finish();
    }

    final YctPaySuccessActivity activity;
}
