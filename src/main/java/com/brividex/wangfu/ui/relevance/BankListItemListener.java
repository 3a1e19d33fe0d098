/*
 * Records the bank picked in the sp_type spinner on the activity reached through the handler: the
 * item text as bankNameSel, its position as selectedIndex and the code at that position in
 * bankCodes. The position indexes bankCodes directly, so it relies on the adapter having been
 * built from the same list in the same order.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.R;

final class BankListItemListener implements AdapterView.OnItemSelectedListener {

	final BankListHandler handler;

	BankListItemListener(BankListHandler bankListHandler) {
		this.handler = bankListHandler;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		switch (adapterView.getId()) {
		case R.id.sp_type:
			String bankNameValue = handler.activity.bankSpinner.getSelectedItem()
					.toString();
			handler.activity.bankNameSel = bankNameValue;
			handler.activity.selectedIndex = position;
			handler.activity.bankCode = handler.activity.bankCodes[position];
			break;
		default:
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
