/*
 * Keeps activity.cardNumber in step with the card-number field, with spaces stripped, and only
 * while the field has focus. Below 16 characters it only toggles the clear icon and wipes any text
 * containing '*'. At 16 or more it resolves the phone numbers tied to that card from
 * accountRecords. Every handled edit ends by refreshing the card gallery. The before and on-change
 * callbacks do nothing.
 */
package com.brividex.wangfu.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;
import java.util.Map;

final class AccountTextWatcher implements TextWatcher {
    AccountTextWatcher(final LoginActivity a) {
        this.activity = a;
    }

    final LoginActivity activity;

    @Override
    public final void afterTextChanged(final Editable s) {
        // Text changes made while the field lacks focus are ignored entirely, including the
        // gallery refresh.
        if (activity.cardNumberEdit.hasFocus()) {
            // Removing spaces lets a formatted entry like "1234 5678 9012 3456" compare equal to
            // the unspaced AccountId values and count as 16 characters.
            activity.cardNumber = activity.cardNumberEdit.getText().toString()
                    .replace(" ", "");
            activity.clearImage.setVisibility(activity.cardNumber.length() > 0 ? View.VISIBLE
                    : View.GONE);
            if (activity.cardNumber.length() < 16) {
                if (activity.cardNumber.contains("*")) {
                    activity.cardNumber = "";
                    // Setting empty text re-enters this method with an empty value. That value has
                    // no '*', so the recursion stops after one pass.
                    activity.cardNumberEdit.setText(activity.cardNumber);
                }
            } else {
                // Both phones are reset first; without a matching record the phone text and
                // mobile icon are cleared.
                activity.mobileNo = "";
                activity.secondaryPhone = "";
                boolean matched = false;
                // As in the item-click listener, the last matching record that has a PhoneNum
                // decides mobileNo, and an "&" splits it into two numbers.
                for (Map<String, String> account : activity.accountRecords) {
                    if (account.get("AccountId").equals(activity.cardNumber)) {
                        matched = true;
                        String ph = account.get("PhoneNum");
                        if (ph != null) {
                            if (ph.contains("&")) {
                                String[] t = ph.split("&", -1);
                                activity.mobileNo = t[0];
                                activity.secondaryPhone = t[1];
                            } else {
                                activity.mobileNo = ph;
                            }
                        }
                    }
                }
                if (!matched) {
                    activity.secondaryPhone = "";
                    activity.phoneNumText.setText("");
                    activity.mobileImage.setVisibility(View.GONE);
                }
            }
            activity.refreshCardGallery();
        }

    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
    }
}
