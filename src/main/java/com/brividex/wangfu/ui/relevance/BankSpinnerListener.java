/*
 * Stores the bank chosen in the sp_type spinner directly on RelevanceBankCardActivity: the item
 * text as bankNameSel, its position as selectedIndex and the matching entry of bankCodes as
 * bankCode. Spinners with any other id are ignored.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.R;

final class BankSpinnerListener implements AdapterView.OnItemSelectedListener {

	final RelevanceBankCardActivity activity;

	BankSpinnerListener(RelevanceBankCardActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		switch (adapterView.getId()) {
		case R.id.sp_type:
			String bankNameValue = activity.bankSpinner.getSelectedItem().toString();
			activity.bankNameSel = bankNameValue;
			activity.selectedIndex = position;
			// Relies on bankCodes having been filled in the same order as the spinner's adapter.
			activity.bankCode = activity.bankCodes[position];
			break;
		default:
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
