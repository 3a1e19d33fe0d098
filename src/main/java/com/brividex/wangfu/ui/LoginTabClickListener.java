/*
 * Switches the login form between its two modes and opens password recovery. The user tab sets
 * loginType1 to 1 and shows the password field and the recovery link. The vcnCard tab sets
 * loginType1 to 2 and shows vcnLoginLayout. LoginButtonClickListener reads that value to choose
 * which fields to validate.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;

final class LoginTabClickListener implements View.OnClickListener {
    LoginTabClickListener(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
        case R.id.tv_user:
            activity.setPasswordPanelShown(false);
            // The chosen tab's label turns black and the other turns gray.
            activity.userText.setTextColor(activity.getResources().getColor(
                    R.color.black));
            activity.vcnCardText.setTextColor(activity.getResources().getColor(
                    R.color.gray));
            activity.vcnLoginLayout.setVisibility(View.GONE);
            activity.passwordEdit.setVisibility(View.VISIBLE);
            activity.findPasswordText.setVisibility(View.VISIBLE);
            // Each switch empties the inputs of the mode being shown, while the card number is
            // kept.
            activity.passwordEdit.setText("");
            activity.loginType1 = 1;
            break;
        case R.id.tv_vcnCard:
            activity.setPasswordPanelShown(false);
            activity.userText.setTextColor(activity.getResources().getColor(
                    R.color.gray));
            activity.vcnCardText.setTextColor(activity.getResources().getColor(
                    R.color.black));
            activity.vcnLoginLayout.setVisibility(View.VISIBLE);
            activity.passwordEdit.setVisibility(View.GONE);
            activity.findPasswordText.setVisibility(View.GONE);
            activity.validateEdit.setText("");
            activity.safeCodeEdit.setText("");
            activity.loginType1 = 2;
            break;
        case R.id.tv_findPwd:
            activity.setPasswordPanelShown(false);
            Intent intent = new Intent();
            // The current card number, which may be empty, goes to the recovery screen as the
            // "userCard" extra.
            intent.putExtra("userCard", activity.cardNumber);
            intent.setClass(activity.context, FindPasswordActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;
        default:
            break;
        }
    }
}
