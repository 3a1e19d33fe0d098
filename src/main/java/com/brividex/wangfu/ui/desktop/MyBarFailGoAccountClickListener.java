/*
 * On click, opens UserAccountActivity with int extra "Index" set to 0 and finishes the fail
 * screen.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.user.UserAccountActivity;

final class MyBarFailGoAccountClickListener implements View.OnClickListener {
    final MyBarFailActivity activity;
    
    MyBarFailGoAccountClickListener(MyBarFailActivity activity) {
        this.activity = activity;
    }
    
	public void onClick(View v) {
		// Each click builds a fresh intent and stores it in the activity's intent4 field.
		activity.intent4 = new Intent();
		activity.intent4.setClass(activity, UserAccountActivity.class);
		Bundle bundle4 = new Bundle();
		bundle4.putInt("Index", 0);
		activity.intent4.putExtras(bundle4);
		activity.startActivity(activity.intent4);
		// Finishing here removes this screen from the back stack.
		activity.finish();
	}
}
