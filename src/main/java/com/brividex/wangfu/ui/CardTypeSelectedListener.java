/*
 * Reacts to a currency choice in RegisterVcnActivity's coin-type spinner. It copies the item's
 * currency into the activity, then uses one index into PayConfig's amountLimits, productCodes and
 * productKeys arrays to set rechargeAmount, merchantNo and md5Key. It then shows the amount after
 * a currency label. The three fields are always set together from the same index, so they stay
 * aligned.
 */
package com.brividex.wangfu.ui;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.SpinnerItem;

import pay.config.PayConfig;

/**
 * 事件监听器:开卡币种选中监听
 */
final class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final RegisterVcnActivity registerVcnActivity;

    CardTypeSelectedListener(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        // Reads the spinner's own selected item rather than using pos. A null item leaves
        // everything unchanged; a null currency is stored, but amount, merchant and key keep the
        // values from the previous choice.
        SpinnerItem selectedItem = (SpinnerItem) this.registerVcnActivity.coinTypeSpinner
                .getSelectedItem();
        if (selectedItem != null) {
            this.registerVcnActivity.currency = selectedItem.getCurrency();
            if (this.registerVcnActivity.currency != null) {
                // Matching is exact and case-sensitive: RMB uses index 0 and is labelled CNY, USD
                // uses index 1, and HKD uses index 2.
                if (this.registerVcnActivity.currency.equals("RMB")) {
                    this.registerVcnActivity.rechargeAmount = PayConfig.amountLimits[0];
                    this.registerVcnActivity.merchantNo = PayConfig.productCodes[0];
                    this.registerVcnActivity.md5Key = PayConfig.productKeys[0];
                    // Html.fromHtml draws the leading space and label in the default colour and
                    // only the amount inside the font tag in #009100 green.
                    this.registerVcnActivity.rechargeDescText.setText(Html
                            .fromHtml(" "+"CNY"+" <font color=#009100>"
                                    + this.registerVcnActivity.rechargeAmount
                                    + "</font>"));
                } else if (this.registerVcnActivity.currency.equals("USD")) {
                    this.registerVcnActivity.rechargeAmount = PayConfig.amountLimits[1];
                    this.registerVcnActivity.merchantNo = PayConfig.productCodes[1];
                    this.registerVcnActivity.md5Key = PayConfig.productKeys[1];
                    this.registerVcnActivity.rechargeDescText.setText(Html
                            .fromHtml(" "+"USD"+" <font color=#009100>"
                                    + this.registerVcnActivity.rechargeAmount
                                    + "</font>"));
                } else if (this.registerVcnActivity.currency.equals("HKD")) {
                    this.registerVcnActivity.rechargeAmount = PayConfig.amountLimits[2];
                    this.registerVcnActivity.merchantNo = PayConfig.productCodes[2];
                    this.registerVcnActivity.md5Key = PayConfig.productKeys[2];
                    this.registerVcnActivity.rechargeDescText.setText(Html
                            .fromHtml(" "+"HKD"+" <font color=#009100>"
                                    + this.registerVcnActivity.rechargeAmount
                                    + "</font>"));
                } else {
                    // Every other string, such as "usd" in lower case or an empty one, takes index
                    // 3 and is labelled EUR.
                    this.registerVcnActivity.rechargeAmount = PayConfig.amountLimits[3];
                    this.registerVcnActivity.merchantNo = PayConfig.productCodes[3];
                    this.registerVcnActivity.md5Key = PayConfig.productKeys[3];
                    this.registerVcnActivity.rechargeDescText.setText(Html
                            .fromHtml(" "+"EUR"+" <font color=#009100>"
                                    + this.registerVcnActivity.rechargeAmount
                                    + "</font>"));
                }
            }
        }
    }

    /**
     * With nothing selected, the previous currency settings stay in place.
     */
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
