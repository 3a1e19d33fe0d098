/*
 * Opens CreditLicenceActivity from RelevanceBankCardActivity with the title extra "glyh".
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.CreditLicenceActivity;

/** 关联银行卡协议 */
final class ProtocolClickListener implements View.OnClickListener {
	final RelevanceBankCardActivity activity;

	ProtocolClickListener(RelevanceBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, CreditLicenceActivity.class);
		intent.putExtra("title", "glyh");
		activity.startActivity(intent);
	}
}
