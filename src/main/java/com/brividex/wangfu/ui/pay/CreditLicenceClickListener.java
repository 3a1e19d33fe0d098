/*
 * Opens CreditLicenceActivity from a CreditCardActivity with the title extra "xyk", then plays the
 * left-push transition; YctLicenceClickListener does the same with "yct".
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
final class CreditLicenceClickListener implements View.OnClickListener {
	final CreditCardActivity activity;

	CreditLicenceClickListener(CreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title","xyk" );
		// The source context is the CreditCardActivity's own activity field, not the held object
		// itself.
		intent.setClass(activity.activity, CreditLicenceActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
