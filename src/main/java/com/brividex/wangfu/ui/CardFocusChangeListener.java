/*
 * Watches focus on the card-number field. Gaining focus closes the dropdown and shows the clear
 * icon when a number exists; losing focus hides the icon. When focus leaves and the text looks
 * like a mobile number, it asks the server for cards bound to that number, and CardQueryCallback
 * handles the reply.
 */
package com.brividex.wangfu.ui;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

import java.util.LinkedHashMap;

import com.brividex.wangfu.net.api.ApiClient;

final class CardFocusChangeListener implements View.OnFocusChangeListener {
    CardFocusChangeListener(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.setPasswordPanelShown(false);
            if (activity.cardNumber.length() != 0) {
                activity.clearImage.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearImage.setVisibility(View.GONE);
        }
        String cardno = activity.cardNumberEdit.getText().toString().trim()
                .replace(" ", "");
        // The pattern needs 11 digits starting 13, 14, 15, 17 or 18, with 154 excluded. For
        // example "15412345678" starts no lookup.
        if (!hasFocus
                && RegexUtil
                        .matches(
                                "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
                                cardno)) {
            // CardQueryCallback dismisses this dialog on both success and failure.
            activity.showLoadingDialog();
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            values.put("MobNo", cardno);
            ApiClient.queryCards(values, new CardQueryCallback(this));
        }
    }
}
