/*
 * Maps the chosen card type onto the activity's state. The second entry of cardTypes marks a
 * credit card, shows the credit-card fields and sets bankAccType "02"; any other entry clears the
 * flag, hides those fields and sets "00". bankAccType then feeds the bank-type checks in
 * BindNextClickListener and the combination code.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.R;

final class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	final RelevanceBankCardActivity activity;

	CardTypeSelectedListener(RelevanceBankCardActivity activity2) {
		activity = activity2;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		switch (adapterView.getId()) {
		case R.id.card_type_spinner:
			activity.cardType = activity.cardTypeSpinner.getSelectedItem().toString();
			if (activity.cardTypes[1].equals(activity.cardType)) {// 信用卡
				activity.isCreditCard = true;
				activity.creditCardLayout.setVisibility(View.VISIBLE);
				activity.bankAccType = "02";
			} else {
				activity.isCreditCard = false;
				activity.creditCardLayout.setVisibility(View.GONE);
				activity.bankAccType = "00";
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
