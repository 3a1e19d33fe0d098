/*
 * Maps the index of the item picked in the type dialog into RelevanceNewAccountActivity.SCREENS
 * and opens that screen. RelevanceBarCardActivity stays open.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.DialogInterface;
import android.content.Intent;

/** 关联类型选择(R.array.relevanceType) */
final class RelevanceTypeClickListener implements DialogInterface.OnClickListener {
	final RelevanceBarCardActivity activity;

	RelevanceTypeClickListener(RelevanceBarCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, RelevanceNewAccountActivity.SCREENS[which]));
	}
}
