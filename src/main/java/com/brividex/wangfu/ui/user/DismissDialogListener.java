/*
 * Handles the first button of RealNameCallback's failed-review prompt; it leaves the query flag
 * unchanged, so the prompt can appear again.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/** 忽略本次实名认证回调类 */
final class DismissDialogListener implements View.OnClickListener{

	final RealNameCallback parent;
	
	DismissDialogListener(RealNameCallback parent){
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View view) {
		parent.activity.showProgress(parent.activity.activity);
	}

}
