/*
 * Opens CreditLicenceActivity from RegisterVcnActivity with a "title" extra of "zcxy" and a
 * left-slide transition.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;

/**
 * 事件监听器:信用卡服务许可监听
 */
final class CreditLicenceClickListener implements View.OnClickListener {
    final RegisterVcnActivity registerVcnActivity;

    CreditLicenceClickListener(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // The Intent is built from selfActivity, while startActivity and the transition run on the
        // listener's activity. overridePendingTransition must follow startActivity to apply to
        // this launch.
        intent.setClass(this.registerVcnActivity.selfActivity, CreditLicenceActivity.class);

        intent.putExtra("title", "zcxy");

        this.registerVcnActivity.startActivity(intent);

        // 该方法设置switch进场动画和退场动画
        this.registerVcnActivity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
