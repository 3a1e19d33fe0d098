/*
 * Handles the cancel button of the real-name prompt that ChargeClickListener opens; it only calls
 * showProgress on the account screen.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

final class CancelCertificationListener implements View.OnClickListener{
	
	final ChargeClickListener parent;
	
	CancelCertificationListener(ChargeClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View view) {
		parent.activity.showProgress(parent.activity.activity);
		
	}
}
