/*
 * On click, opens UserAccountActivity with int extra "Index" set to 0 and then finishes the
 * success screen.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.user.UserAccountActivity;

final class MyBarSuccessGoAccountClickListener implements View.OnClickListener {
    final MyBarSuccessActivity activity;
    
    MyBarSuccessGoAccountClickListener(MyBarSuccessActivity activity) {
        this.activity = activity;
    }
    
	public void onClick(View v) {
		// Each click builds a new intent and keeps it in the activity's intent5 field.
		activity.intent5 = new Intent();
		activity.intent5.setClass(activity, UserAccountActivity.class);
		Bundle bundle5 = new Bundle();
		bundle5.putInt("Index", 0);
		activity.intent5.putExtras(bundle5);
		activity.startActivity(activity.intent5);
		// Finishing here keeps Back from returning to this screen.
		activity.finish();
	}
}
