/*
 * A click only calls showProgress on the account screen, passing its activity field.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener{

	final UserAccountActivity activity;
	
	RefreshClickListener(UserAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.showProgress(activity.activity);
	}
}
