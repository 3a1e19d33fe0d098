/*
 * Fills the product spinner on YctPayActivity from faceItems when a message arrives. Both handled
 * messages build a new ArrayAdapter over faceItems and attach it, or disable the spinner when the
 * list is empty. Message 2 also dismisses the loading dialog, and any other what value is ignored.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.brividex.wangfu.model.SpinnerItem;

/**
 * 下拉列表
 * 
 */
final class YctSpinnerHandler extends Handler {
	final YctPayActivity activity;

	YctSpinnerHandler(YctPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.dismissLoadingDialog();
			if (activity.faceItems.size() > 0) {
				// ArrayAdapter keeps a reference to faceItems itself, so later changes to that
				// list appear once the adapter is notified.
				activity.faceAdapter = new ArrayAdapter<SpinnerItem>(YctPayActivity.instance,
						android.R.layout.simple_spinner_item, activity.faceItems);
				activity.faceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.faceSpinner.setAdapter(activity.faceAdapter);
			} else {
				// spinner 为空
				activity.faceSpinner.setEnabled(false);
			}
			break;
		case 3:
			// Message 3 leaves the loading dialog alone because its sender dismisses it before
			// posting.
			if (activity.faceItems.size() > 0) {
				activity.faceAdapter = new ArrayAdapter<SpinnerItem>(YctPayActivity.instance,
						android.R.layout.simple_spinner_item, activity.faceItems);
				activity.faceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.faceSpinner.setAdapter(activity.faceAdapter);
			} else {
				// spinner 为空
				activity.faceSpinner.setEnabled(false);
			}
			break;
		}
	}
}
