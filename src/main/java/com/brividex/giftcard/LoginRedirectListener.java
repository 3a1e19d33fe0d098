/*
 * Handles the "立即登录" button of the activation dialog. It closes the dialog and opens
 * LoginActivity, passing the activated card number as "number" and "card_info_login" set to "1".
 * It plays a push-left transition, then finishes the current activity so it is removed from the
 * back stack.
 */
package com.brividex.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.LoginActivity;

/**
 * 页面跳转时，由login的传值决定是否直接传值帐号跳转
 */
final class LoginRedirectListener implements View.OnClickListener {
    final CardActivationHandler handler;

    LoginRedirectListener(CardActivationHandler cardActivationHandler)
    {
        this.handler = cardActivationHandler;
    }

    @Override
    public final void onClick(View view)
    {
        GiftCardQryResultActivity.dismissResultDialog(handler.activity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(handler.activity, LoginActivity.class);
        bundle.putString("number", handler.activity.cardNumber);
        bundle.putString("card_info_login", "1");
        intent.putExtras(bundle);
        handler.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to this transition.
        handler.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        handler.activity.finish();

    }
}
