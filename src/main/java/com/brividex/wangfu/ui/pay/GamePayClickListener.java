/*
 * Checks the game top-up form before verification: a face value list must be loaded, the account
 * must not be empty and an item must be selected. It then reads the face size and calls
 * GamePayActivity.startVerify.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

import com.brividex.wangfu.model.SpinnerItem;

final class GamePayClickListener implements View.OnClickListener {
    final GamePayActivity activity;

    GamePayClickListener(GamePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.faceSpinner.getAdapter() == null) {
            this.activity.showShortToast("请选择产品面值");
            return;
        }
        this.activity.gameAccount = this.activity.accountView.getText().toString();
        if ("".equals(this.activity.gameAccount)) {
            this.activity.showShortToast("充值账号不能为空");
            return;
        }
        SpinnerItem selectedFace = (SpinnerItem) this.activity.faceSpinner.getSelectedItem();
        // A null selection returns without any toast.
        if (selectedFace == null) {
            return;
        }
        // faceSize is set only when the value has at least three dash-separated parts, e.g.
        // "x-y-z" gives "z"; otherwise it keeps its earlier value.
        if (selectedFace.getValue().split("-").length > 2) {
            this.activity.faceSize = selectedFace.getValue().split("-")[2];
        }
        GamePayActivity.startVerify(this.activity);
    }
}
