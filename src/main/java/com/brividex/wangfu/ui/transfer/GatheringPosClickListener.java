/*
 * Opens GatheringPosActivity for a card-swipe transfer with a left-push transition. It passes the
 * confirmation screen's account number, amount, remark and phone number as Bundle extras.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;

/**
 * 点击刷卡转账监听类
 * 
 */
final class GatheringPosClickListener implements View.OnClickListener {

    final TransferConfirmActivity activity;

    GatheringPosClickListener(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.self, GatheringPosActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("UserId", activity.accountNo);
        bundle.putString("Amount", activity.fundsAmount);
        bundle.putString("Remark", activity.remark);
        bundle.putString("PhoneNum", activity.phoneNum);
        // PosType is always 50 from this listener. The other four extras are copied unchanged from
        // the activity's fields.
        bundle.putInt("PosType", 50);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

}
