/*
 * Handles a tap on a card in the list. It records the card number and checks the card's balance
 * (held in pendingCardNo) against salePrice, then salePrice against singleLimit. When both checks
 * pass it hands CardNo and Limit back to the caller through setResult and closes.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.CardInfo3;
import com.brividex.wangfu.ui.pay.GamePayVerifyActivity;
import com.brividex.wangfu.ui.pay.PhonePayVerifyActivity;
import com.brividex.wangfu.ui.pay.QQPayVerifyActivity;
import com.brividex.wangfu.ui.pay.YctPayVerifyActivity;

final class MyBarVcnItemClickListener implements AdapterView.OnItemClickListener {
    final MyBarVcnListActivity activity;
    
    MyBarVcnItemClickListener(MyBarVcnListActivity activity) {
        this.activity = activity;
    }

	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The position indexes cardList directly, so the list must match the adapter's order.
		CardInfo3 selectCard = (CardInfo3) this.activity.cardList.get(arg2);
		this.activity.selectedCardNo = selectCard.getCardNo();
		Bundle bundle = new Bundle();
		// The balance must be at least the price. For example, balance "50" with price "30"
		// passes, and balance "20" fails. A null balance also gets the insufficient-balance
		// message.
		if (this.activity.pendingCardNo != null && !(Double.valueOf(this.activity.pendingCardNo) < Double.valueOf(this.activity.salePrice))) {
			// Example: price "30" with limit "20" is blocked, and a price equal to the limit
			// passes.
			if (Double.valueOf(this.activity.salePrice) > Double.valueOf(this.activity.singleLimit)) {
				MyBarVcnListActivity.showMessage(
						this.activity,
						"该账户设置了单笔消费限额，无法进行支付，请重新选中后进行交易。");
			} else {
				// The intent is not started. It returns as result data with type as the result
				// code.
				Intent intent = new Intent();
				// Types 2 to 5 each name a pay-verify screen, and any other type leaves the intent
				// without a class.
				if (this.activity.type == 2) {
					intent.setClass(this.activity, QQPayVerifyActivity.class);
				} else if (this.activity.type == 3) {
					intent.setClass(this.activity, GamePayVerifyActivity.class);
				} else if (this.activity.type == 4) {
					intent.setClass(this.activity, PhonePayVerifyActivity.class);
				} else if (this.activity.type == 5) {
					intent.setClass(this.activity, YctPayVerifyActivity.class);
				}
				bundle.putString("CardNo", this.activity.selectedCardNo);
				bundle.putString("Limit", this.activity.singleLimit);
				intent.putExtras(bundle);
				this.activity.setResult(this.activity.type, intent);
				this.activity.finish();
			}
		} else {
			MyBarVcnListActivity.showMessage(this.activity, "账户余额不足，无法进行支付，请重新选择后进行交易。");
		}
	}
}
