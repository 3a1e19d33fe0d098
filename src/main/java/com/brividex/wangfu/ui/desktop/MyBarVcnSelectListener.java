/*
 * On each selection in the card list, records that card's number and starts a new
 * MyBarVcnQueryThread. That thread's code 2 reply then refreshes the card details.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.CardInfo3;

final class MyBarVcnSelectListener implements AdapterView.OnItemSelectedListener {
	final MyBarVcnListActivity activity;

	MyBarVcnSelectListener(MyBarVcnListActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemSelected(AdapterView<?> parent, View view, int arg2, long id) {
		// The position indexes cardList, so the list must stay in the adapter's order.
		CardInfo3 selectCard = (CardInfo3) this.activity.cardList.get(arg2);
		this.activity.selectedCardNo = selectCard.getCardNo();
		// A new thread starts for every selection, and the queries wait on the activity's lock.
		MyBarVcnQueryThread t = new MyBarVcnQueryThread(this.activity);
		t.start();
	}

	public final void onNothingSelected(AdapterView<?> adapterview) {

	}
}
