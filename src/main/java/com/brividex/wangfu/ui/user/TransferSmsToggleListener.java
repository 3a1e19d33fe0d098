/*
 * Shows transferLayout while the checkbox is checked and hides it otherwise. It uses GONE rather
 * than INVISIBLE, so the hidden section takes no space in the layout.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;
import android.widget.CompoundButton;

final class TransferSmsToggleListener implements CompoundButton.OnCheckedChangeListener{
	
	final TransferActivity activity;

	TransferSmsToggleListener(TransferActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.transferLayout.setVisibility(View.VISIBLE);
		} else {
			activity.transferLayout.setVisibility(View.GONE);
		}
	}
}
