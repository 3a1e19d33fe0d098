/*
 * Reacts to the certificate-type spinner by storing the selected item's code in certType and
 * switching between two sets of layout rows.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

/**
 * 该类完成证件类型的点击事件处理
 * 
 */
final class CardCertTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final MyBarAddActivity activity;

	CardCertTypeSelectedListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		SpinnerItem item = (SpinnerItem) this.activity.orgXinSpinner
				.getSelectedItem();
		if (item != null) {
			this.activity.certType = item.getCode();
			// Code "05" hides faceLayout and both identity rows and shows face1Layout; any other
			// code flips all four. This also decides whether CardAddSubmitListener asks for a
			// certificate number.
			if ("05".equals(this.activity.certType)) {
				this.activity.faceLayout.setVisibility(View.GONE);
				this.activity.face1Layout.setVisibility(View.VISIBLE);
				this.activity.identityLayout.setVisibility(View.GONE);
				this.activity.identityNoLayout.setVisibility(View.GONE);
			} else {
				this.activity.identityLayout.setVisibility(View.VISIBLE);
				this.activity.identityNoLayout.setVisibility(View.VISIBLE);
				this.activity.faceLayout.setVisibility(View.VISIBLE);
				this.activity.face1Layout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}
}
