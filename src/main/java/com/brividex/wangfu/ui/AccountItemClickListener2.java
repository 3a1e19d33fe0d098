/*
 * Handles a tap on a saved-account row on the login screen. It closes the dropdown, looks up the
 * phone numbers stored for activity.cardNumber, and then either opens the card-design chooser or
 * flips to the barcode side. The tapped position is used only as an intent extra. The lookup reads
 * the activity's current cardNumber, not the record at that position.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.R;

import java.util.Map;

final class AccountItemClickListener2 implements AdapterView.OnItemClickListener {
    AccountItemClickListener2(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    @Override
    public final void onItemClick(final AdapterView<?> arg0, final View arg1,
            final int position, final long arg3) {
        activity.setPasswordPanelShown(false);
        activity.mobileNo = "";
        // mobileNo is emptied just before this loop, so a card with no record leaves no stale
        // number. Every record is visited, so when several share the AccountId, the last one with
        // a PhoneNum wins.
        for (Map<String, String> account : activity.accountRecords) {
            if (account.get("AccountId").equals(activity.cardNumber)) {
                String ph = account.get("PhoneNum");
                if (ph != null) {
                    if (ph.contains("&")) {
                        // A value such as "a&b" gives mobileNo "a" and secondaryPhone "b". The -1
                        // limit keeps a trailing empty part, so "a&" sets secondaryPhone to an
                        // empty string.
                        String[] t = ph.split("&", -1);
                        activity.mobileNo = t[0];
                        activity.secondaryPhone = t[1];
                    } else {
                        activity.mobileNo = ph;
                    }
                }
            }
        }
        // The literal text "null" is rejected as well as an empty string, so neither triggers the
        // carrier query or appears in phoneNumText.
        if (!"".equals(activity.mobileNo) && !activity.mobileNo.equals("null")) {
            LoginActivity.queryCarrier(activity);
            activity.phoneNumText.setText(activity.mobileNo);
        }
        // An invalid card number opens the card-design chooser at the clicked position, which goes
        // on to registration; a valid one clears the pending flag and flips to the barcode side.
        if (!LoginActivity.isValidCardNumber(activity.cardNumber)) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.setClass(activity.context, VCNGathingActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        } else {
            // The flag is cleared before the worker thread and the flip start, so both see the
            // barcode-side value.
            activity.isZxingFlag = false;
            LoginActivity.startWorkerThread(activity);
            LoginActivity.startFlipAnimation(activity, arg1);
        }
    }
}
