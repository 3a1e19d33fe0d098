package com.brividex.wangfu.view;

import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;

/** Cancel button of the grid's "not yet real-named" dialog; only closes it. */
final class NoticeCheckedListener implements View.OnClickListener {
	final GridItemClickListener outer;

	NoticeCheckedListener(GridItemClickListener outer) {
		this.outer = outer;
	}

	public final void onClick(View view) {
		BaseActivity.showProgress(outer.owner.activity);
	}
}
