/*
 * When the card-number field loses focus, strips spaces from the input and stores it as bankAccNo.
 * For 16 to 19 characters it asks the server for card details, keyed by the account id cardNo and
 * the card number, and CardLookupCallback then checks the returned bank against the chosen one.
 * Blank input or any other length sends nothing.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

import com.brividex.wangfu.util.StringUtil;

import java.util.LinkedHashMap;

import com.brividex.wangfu.net.api.ApiClient;

final class CardNoFocusListener implements View.OnFocusChangeListener {

	final RelevanceBankCardActivity activity;

	CardNoFocusListener(RelevanceBankCardActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onFocusChange(View view, boolean focus) {
		if (!focus) {
			activity.bankAccNo = activity.bankCardNoEt.getText().toString().trim()
					.replace(" ", "");
			if (StringUtil.isBlank(activity.bankAccNo))
				return;
			if (activity.bankAccNo.length() >= 16 && activity.bankAccNo.length() <= 19) {
				LinkedHashMap paramLinkedHashMap = new LinkedHashMap();
				paramLinkedHashMap.put("acctId", activity.cardNo);
				paramLinkedHashMap.put("bankCardNo", activity.bankAccNo);
				ApiClient.queryBankCardInfo(paramLinkedHashMap, new CardLookupCallback(this));
			}
		}
	}
}
