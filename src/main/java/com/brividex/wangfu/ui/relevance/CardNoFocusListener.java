package com.brividex.wangfu.ui.relevance;

import android.view.View;

import com.brividex.wangfu.util.StringUtil;

import java.util.LinkedHashMap;

import pay.sdk.http.request.RequestApi;

final class CardNoFocusListener implements View.OnFocusChangeListener {

	final RelevanceBankCardActivity activity;

	CardNoFocusListener(RelevanceBankCardActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onFocusChange(View view, boolean focus) {
		if (!focus) {
			activity.cardNo = activity.cardNoEdit.getText().toString().trim()
					.replace(" ", "");
			if (StringUtil.isBlank(activity.cardNo))
				return;
			if (activity.cardNo.length() >= 16 && activity.cardNo.length() <= 19) {
				LinkedHashMap paramLinkedHashMap = new LinkedHashMap();
				paramLinkedHashMap.put("acctId", activity.acctId);
				paramLinkedHashMap.put("bankCardNo", activity.cardNo);
				RequestApi.queryBankCardInfo(paramLinkedHashMap, new CardLookupCallback(this));
			}
		}
	}
}
