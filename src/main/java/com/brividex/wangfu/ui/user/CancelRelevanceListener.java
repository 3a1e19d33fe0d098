/*
 * Handles the cancel button of the real-name prompt that PayConfirmClickListener opens; it only
 * calls showProgress on the pay-confirm screen.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

final class CancelRelevanceListener implements View.OnClickListener {

	final PayConfirmClickListener parent;
	
	CancelRelevanceListener(PayConfirmClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		parent.activity.showProgress(parent.activity.activity);
	}

}
