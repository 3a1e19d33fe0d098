/*
 * Deletes one saved payee in the background, then posts message 2 with that payee's list position
 * in arg1.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

import com.brividex.wangfu.model.SignInfo;

final class DeleteRecordThread extends Thread {
    private final int position;
    final DeleteConfirmListener parent;

    DeleteRecordThread(DeleteConfirmListener listener, int position) {
        super();
        this.parent = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        // Reads payees by index, so that list must still match the position captured at long-click
        // time.
        SignInfo signInfo = (SignInfo) this.parent.parent.activity.payees.get(this.position);
        // Calls updateBankAccount with mode "0" and an account number here, whereas loading uses
        // mode "1" and a card type.
        TransferPersonActivity.updateBankAccount(this.parent.parent.activity, "0", "", signInfo.getAccountNo());
        Message message = new Message();
        message.arg1 = this.position;
        message.what = 2;
        this.parent.parent.activity.handler.sendMessage(message);
    }
}
