/*
 * Handles the confirm tap on the gateway charge success screen by opening UserAccountActivity with
 * an "Index" extra of 0, dismissing the shared dialog and closing the success screen with a
 * left-push animation.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.UserAccountActivity;

final class GatewayChargeSuccessClickListener implements View.OnClickListener {

     GatewayChargeSuccessClickListener(GatewayChargeSuccessActivity gatewayChargeSuccessActivity) {

        this.activity = gatewayChargeSuccessActivity;

    }

    @Override
    public final void onClick(View v) {

    	// The intent is kept in the activity's intent26 field instead of a local, so the activity
    	// holds the last one built.
    	activity.intent26 = new Intent();

    	activity.intent26.setClass(activity.activity, UserAccountActivity.class);

        Bundle bundle = new Bundle();

        bundle.putInt("Index", 0);

        activity.intent26.putExtras(bundle);
        
        activity.startActivity(activity.intent26);
        
        com.brividex.wangfu.util.DialogUtil.dismiss();
        
        // Called after startActivity so the animation applies to this screen change.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        
    	activity.finish();

    }

    final GatewayChargeSuccessActivity activity;

}
