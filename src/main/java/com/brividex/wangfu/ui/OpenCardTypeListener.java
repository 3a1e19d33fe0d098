/*
 * Lets a tap on the currency text open the coin-type spinner by forwarding it as a click on the
 * spinner.
 */
package com.brividex.wangfu.ui;

import android.view.View;

/**
 * 事件监听器:开卡币种文本监听
 */
final class OpenCardTypeListener implements View.OnClickListener {
    final RegisterVcnActivity registerVcnActivity;

    OpenCardTypeListener(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;

    }

    public void onClick(View view) {
        this.registerVcnActivity.coinTypeSpinner.performClick();
    }
}
