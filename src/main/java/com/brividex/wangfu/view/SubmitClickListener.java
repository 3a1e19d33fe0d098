package com.brividex.wangfu.view;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

/**
 * Confirm button of the grid's "not yet real-named" dialog: completes the intent and opens
 * CertificationMainActivity with IsSenior false.
 */
final class SubmitClickListener implements View.OnClickListener {
	final GridItemClickListener outer;
	private final Intent intent;

	SubmitClickListener(GridItemClickListener outer, Intent intent) {
		this.outer = outer;
		this.intent = intent;
	}

	public final void onClick(View view) {
		BaseActivity.showProgress(outer.owner.activity);
		intent.setClass(outer.owner.activity, CertificationMainActivity.class);
		intent.putExtra("IsSenior", false);
		outer.owner.activity.startActivity(intent);
		outer.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
