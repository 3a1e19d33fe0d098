/*
 * On click, starts a card-fee query with code "8015"; a QueryResponseHandler bound to this
 * listener handles the reply.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
	GamePayVerifyActivity activity;

	QueryClickListener(GamePayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.queryCardFee("8015",new QueryResponseHandler(this));
	}
}
