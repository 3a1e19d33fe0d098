/*
 * Copies the code of the item selected in faceSpinner into the activity's cardClass each time the
 * selection changes. A null selected item leaves cardClass as it was, and clearing the selection
 * has no effect.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

/**
 * 该类完成有卡的卡种的点击事件处理
 * 
 */
final class CardTermSelectedListener implements AdapterView.OnItemSelectedListener {
	final MyBarAddActivity activity;

	CardTermSelectedListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		SpinnerItem item = (SpinnerItem) this.activity.faceSpinner
				.getSelectedItem();
		if (item != null) {
			this.activity.cardClass = item.getCode();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
