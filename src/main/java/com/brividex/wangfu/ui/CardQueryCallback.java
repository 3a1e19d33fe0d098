/*
 * Handles the server reply to a lookup of the cards bound to a mobile number. On code "0000" it
 * rebuilds activity.pendingList from the cards whose status is "00". One such card fills the card
 * field directly; several open a dialog whose choice CardChoiceDialogListener applies. Success and
 * failure both dismiss the loading dialog shown by CardFocusChangeListener.
 */
package com.brividex.wangfu.ui;

import android.app.AlertDialog;

import com.brividex.wangfu.model.CardQueryResult;
import com.brividex.wangfu.model.CardQueryResultItem;
import com.brividex.wangfu.util.StringUtil;

import java.util.List;

import com.brividex.wangfu.net.api.ResultCallback;

final class CardQueryCallback extends ResultCallback {
    final CardFocusChangeListener parent;
    CardQueryCallback (final CardFocusChangeListener a) {
        this.parent = a;
    }
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        parent.activity.dismissLoadingDialog();
        CardQueryResult t = new CardQueryResult(result);
        // Any other code leaves pendingList and the card field as they were.
        if ("0000".equals(t.getCode())) {
            List<CardQueryResultItem> cards = t.getCards();
            // Clearing first keeps cards from an earlier lookup out of this result.
            parent.activity.pendingList.clear();
            for (int i = 0; i < cards.size(); ++i) {
                if ("00".equals(cards.get(i).getStatus())) {
                    parent.activity.pendingList.add(cards.get(i).getCardNo());
                }
            }
            // The dialog rows are spaced copies in pendingList order, so a row index maps back to
            // the raw number. When no card has status "00", nothing on screen changes.
            if (parent.activity.pendingList.size() > 1) {
                String[] cardarray = new String[parent.activity.pendingList
                        .size()];
                for (int i = 0; i < parent.activity.pendingList.size(); ++i) {
                    cardarray[i] = StringUtil
                            .formatWithSpaces(parent.activity.pendingList
                                    .get(i));
                }
                AlertDialog.Builder b = new AlertDialog.Builder(
                        parent.activity).setTitle("该手机绑定多个网付，请选择！")
                        .setItems(cardarray,
                                new CardChoiceDialogListener(this));
                AlertDialog dlg = b.create();
                dlg.show();
            } else if (parent.activity.pendingList.size() == 1) {
                parent.activity.cardNumber = parent.activity.pendingList
                        .get(0);
                parent.activity.cardNumberEdit.setText(StringUtil
                        .formatWithSpaces(parent.activity.cardNumber));
            }
        }
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        parent.activity.dismissLoadingDialog();
    }
}
