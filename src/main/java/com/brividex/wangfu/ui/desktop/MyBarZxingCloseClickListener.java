/*
 * Closes MyBarZxingActivity by finishing it when the attached view is clicked.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class MyBarZxingCloseClickListener implements View.OnClickListener {
	final MyBarZxingActivity activity;
	
	MyBarZxingCloseClickListener(MyBarZxingActivity activity) {
	    this.activity = activity;
	}
	
	public void onClick(View v) {
		this.activity.finish();
	}
}
