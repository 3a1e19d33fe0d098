/*
 * A click only toggles the account screen's sliding menu; no balance query starts here.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

final class RefreshBalanceClickListener implements View.OnClickListener{

	final UserAccountActivity activity;
	
	RefreshBalanceClickListener(UserAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.slidingMenu.toggle();
	}
}
