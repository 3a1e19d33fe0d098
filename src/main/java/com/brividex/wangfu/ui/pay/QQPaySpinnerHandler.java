/*
 * Binds faceList to faceSpinner on the UI thread. Code 2, posted by QQPayLoadThread, also
 * dismisses the loading dialog, while code 3, posted by QQPayProductHandler, only binds. An empty
 * list disables the spinner, and other codes are ignored.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.brividex.wangfu.model.SpinnerItem;

final class QQPaySpinnerHandler extends Handler {
	final QQPayActivity activity;

	QQPaySpinnerHandler(QQPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.dismissLoadingDialog();
			if (activity.faceList.size() > 0) {
				// Each message builds a new adapter over the same faceList object.
				activity.faceAdapter = new ArrayAdapter<SpinnerItem>(QQPayActivity.instance, android.R.layout.simple_spinner_item, activity.faceList);
				activity.faceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.faceSpinner.setAdapter(activity.faceAdapter);
			} else {
				// The spinner is disabled here and is not re-enabled by this handler when items
				// arrive later.
				activity.faceSpinner.setEnabled(false);
			}
			break;
		case 3:
			if (activity.faceList.size() > 0) {
				activity.faceAdapter = new ArrayAdapter<SpinnerItem>(QQPayActivity.instance, android.R.layout.simple_spinner_item, activity.faceList);
				activity.faceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.faceSpinner.setAdapter(activity.faceAdapter);
			} else {
				activity.faceSpinner.setEnabled(false);
			}

			break;
		default:
			break;
		}
	}
}
