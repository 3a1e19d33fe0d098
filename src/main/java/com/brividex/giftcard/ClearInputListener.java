/*
 * Handles the "返回" button of the activation dialog. It closes the dialog, then finishes the
 * activity with result code -1 (RESULT_OK) and a "clearInput" extra of "true", which the calling
 * screen receives.
 */
package com.brividex.giftcard;

import android.content.Intent;
import android.view.View;

/**
 * 返回时，清空输入框
 */
final class ClearInputListener implements View.OnClickListener {
    final CardActivationHandler handler;

    ClearInputListener(CardActivationHandler cardActivationHandler)
    {
        this.handler = cardActivationHandler;
    }

    @Override
    public final void onClick(View view)
    {
        GiftCardQryResultActivity.dismissResultDialog(handler.activity);
        Intent intent = new Intent();
        intent.putExtra("clearInput", "true");
        handler.activity.setResult(-1, intent);
        handler.activity.finish();
    }
}
