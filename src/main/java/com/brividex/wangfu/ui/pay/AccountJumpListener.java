/*
 * Click handler on the payment-success screen: it opens the user account screen with an "Index"
 * extra of 0.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.wangfu.ui.user.UserAccountActivity;

final class AccountJumpListener implements OnClickListener {
	final PhonePaySuccessActivity activity;
	AccountJumpListener(PhonePaySuccessActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// The intent goes into the activity's shared intent field rather than a local variable, so
		// it replaces whatever intent that field held before.
		activity.intent = new Intent();
		activity.intent
				.setClass(activity.instance, UserAccountActivity.class);
		Bundle index1 = new Bundle();
		index1.putInt("Index", 0);
		activity.intent.putExtras(index1);
		activity.startActivity(activity.intent);
		// Finishing the success screen takes it off the back stack, so Back from the account
		// screen does not return to it.
		activity.finish();// 关闭本窗口
	}
}
