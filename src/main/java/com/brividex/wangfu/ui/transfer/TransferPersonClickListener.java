/*
 * Routes the two transfer buttons. The global-transfer button always opens TransferGlobalActivity.
 * The bank-card button opens TransferTabActivity only when the signed-in user's currency is CNY
 * and otherwise shows a toast. Clicks from any other view id do nothing.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.ui.user.TransferGlobalActivity;
import com.brividex.wangfu.ui.user.TransferTabActivity;

final class TransferPersonClickListener implements View.OnClickListener {
    final TransferPersonActivity activity;

    TransferPersonClickListener(TransferPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_globalcast:
                Intent globalIntent = new Intent(activity.selfActivity, TransferGlobalActivity.class);
                activity.startActivity(globalIntent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            case R.id.btn_bankcard:
                // The currency is read from GlobalApplication's user info on each click, so the
                // check uses the current user info.
                if ("CNY".equals(GlobalApplication.getInstance().getUserInfo().getCurrency())) {
                    Intent bankCardIntent = new Intent(this.activity.selfActivity, TransferTabActivity.class);
                    this.activity.startActivity(bankCardIntent);
                    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return;
                }
                this.activity.showShortToast("您的账户币种暂时不支持该业务");
        }
    }
}
