/*
 * Handles a tap on the version screen's check row by setting CheckUpdateTask.updateState to 1 and
 * starting a new CheckUpdateTask.
 */
package com.brividex.wangfu.ui.version;

import android.view.View;

/**
 * 即点即检查
 */
final class  CheckUpdateClickListener implements 
		View.OnClickListener   {

	private final VersionInfoActivity activity;
	CheckUpdateClickListener(VersionInfoActivity activity){

		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
	
	
		CheckUpdateTask.updateState = 1;
		new CheckUpdateTask(activity).execute("");
		
		

	}

}
