/*
 * Keeps activity.detail in step with the card currently selected in the gallery.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.OrderDetail;

final class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener {
	final RelevanceBarCardActivity activity;

	GalleryItemSelectListener(RelevanceBarCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.detail = (OrderDetail) RelevanceBarCardActivity.detailList.get(position);
	}

	/**
	 * When nothing is selected, the previously stored detail is kept.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
