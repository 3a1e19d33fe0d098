/*
 * Handles a tap on a saved account by copying that record's card number and phone numbers into
 * LoginActivity. It then clears the login inputs, hides the password panel and refreshes the card
 * gallery.
 */
package com.brividex.wangfu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.util.StringUtil;

import java.util.Map;

/**
 * 已保存账号列表：选中的卡号填入卡号框，收起列表并刷新卡片
 */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	AccountItemClickListener(final LoginActivity a) {
		this.activity = a;
	}
	final LoginActivity activity;

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		Map<String, String> account = activity.accountRecords.get(position);
		activity.cardNumber = account.get("AccountId");
		activity.cardNumberEdit.setText(StringUtil.formatWithSpaces(activity.cardNumber));
		// PhoneNum may hold "primary&secondary".
		String ph = account.get("PhoneNum");
		activity.mobileNo = "";
		activity.secondaryPhone = "";
		if (ph != null) {
			// For example, "A&B" gives mobileNo A and secondaryPhone B; a value without "&" all
			// goes to mobileNo, and secondaryPhone stays empty.
			String[] t = ph.split("&");
			activity.mobileNo = t[0];
			if (t.length > 1) {
				activity.secondaryPhone = t[1];
			}
		}
		LoginActivity.clearLoginInputs(activity);
		activity.setPasswordPanelShown(false);
		activity.refreshCardGallery();
	}
}
