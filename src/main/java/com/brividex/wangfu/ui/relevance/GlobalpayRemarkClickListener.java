/*
 * Opens CreditLicenceActivity with the title extra "glyh", the same value that the Epay and
 * bank-card agreement links pass.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.CreditLicenceActivity;

/** 服务协议 */
final class GlobalpayRemarkClickListener implements View.OnClickListener {
	final RelevanceGlobalpayAccountActivity activity;

	GlobalpayRemarkClickListener(RelevanceGlobalpayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, CreditLicenceActivity.class);
		intent.putExtra("title", "glyh");
		activity.startActivity(intent);
	}
}
