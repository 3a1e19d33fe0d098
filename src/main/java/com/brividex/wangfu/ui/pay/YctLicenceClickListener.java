/*
 * Opens CreditLicenceActivity with the title extra "yct" from the YctPayActivity screen, then
 * plays the left-push transition.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.CreditLicenceActivity;

/**
 * 支付许可证
 * 
 */
final class YctLicenceClickListener implements View.OnClickListener {
	final YctPayActivity activity;

	YctLicenceClickListener(YctPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title","yct" );
		// The context is the static YctPayActivity.instance rather than the held activity, so that
		// instance must already be set.
		intent.setClass(YctPayActivity.instance, CreditLicenceActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
