/*
 * Hides the password panel, then opens the gift card query screen for a result with request code
 * 1, sliding it in from the left.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;

import com.brividex.giftcard.GiftCardQryResultActivity;
import com.brividex.wangfu.R;

/**
 * 激活礼品卡
 */
final class GiftCardClickListener implements View.OnClickListener {
	GiftCardClickListener(final LoginActivity a) {
		this.activity = a;
	}
	final LoginActivity activity;

	@Override
	public final void onClick(final View v) {
		activity.setPasswordPanelShown(false);
		Intent intent = new Intent();
		intent.setClass(activity, GiftCardQryResultActivity.class);
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
