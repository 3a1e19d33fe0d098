/*
 * Handles the confirm button of the offer RegisterResultCallback shows for "1111". It opens
 * TravelerRewardActivity with the host user's name, member card number and mobile number as the
 * extras "name", "cardNo" and "tel".
 */
package com.brividex.wangfu.view;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.traveler.TravelerRewardActivity;

final class TravelerRewardClickListener implements android.view.View.OnClickListener {

    private RegisterResultCallback outer;


    public  TravelerRewardClickListener(RegisterResultCallback  t_outer){

        outer = t_outer;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.showProgress(outer.host.activity);
        Intent intent = new Intent();
        intent.setClass(outer.host.activity, TravelerRewardActivity.class);
        intent.putExtra("name", outer.host.userInfo.getName());
        intent.putExtra("cardNo", outer.host.userInfo.getMemberCardNo());
        intent.putExtra("tel", outer.host.userInfo.getMobileNo());
        // There is no finish or transition override, so the host activity stays beneath the new
        // screen.
        outer.host.activity.startActivity(intent);


    }

}
