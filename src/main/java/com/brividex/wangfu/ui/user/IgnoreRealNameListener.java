/*
 * Handles the second button of RealNameCallback's failed-review prompt.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

final class IgnoreRealNameListener implements View.OnClickListener{
	final RealNameCallback parent;
	
	IgnoreRealNameListener(RealNameCallback parent){
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		parent.activity.showProgress(parent.activity.activity);
		// Storing "true" makes RealNameCallback skip the status-23 prompt on later replies.
		UserAccountActivity.setQueryFlag(parent.activity, "true");
	}
}
