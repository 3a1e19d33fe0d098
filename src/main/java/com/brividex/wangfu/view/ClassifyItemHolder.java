package com.brividex.wangfu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.brividex.wangfu.R;

/** One tile of the classify tab's waterfall list. */
public final class ClassifyItemHolder {
	public final View itemView;

	public ClassifyItemHolder(Activity activity) {
		itemView = LayoutInflater.from(activity).inflate(R.layout.classify_item, null);
	}
}
