/*
 * Handles the button shown when the balance is short. It calls showProgress on the shared instance
 * and opens VoucherPayActivity with the push-left animation. The verify activity is not finished,
 * so it stays under the new screen.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

final class VoucherNavListener implements View.OnClickListener {
    final PayButtonListener owner;

    VoucherNavListener(PayButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        YctPayVerifyActivity.showProgress(YctPayVerifyActivity.instance);
        Intent intent = new Intent();
        intent.setClass(YctPayVerifyActivity.instance, VoucherPayActivity.class);
        this.owner.activity.startActivity(intent);
        this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
