/*
 * Updates MyBarVcnList's screen on the UI thread. Code 1 fills the gallery from cardList, and code
 * 2 shows the details from a card query reply. The balance and limit stored here are what
 * MyBarVcnItemClickListener checks later. Every failure shows a toast and closes the screen.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.adapter.VcnCardInfo;
import com.brividex.wangfu.model.ContractInfo;
import com.brividex.wangfu.parse.VcnCardListParser;

import java.util.List;

final class MyBarVcnListHandler extends Handler {
    final MyBarVcnListActivity activity;
	
	MyBarVcnListHandler(MyBarVcnListActivity activity) {
        this.activity = activity;
    }
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With no cards the screen closes, so the gallery never receives an empty adapter.
			if (this.activity.cardList.size() > 0) {
				this.activity.vcnCardInfo = new VcnCardInfo(this.activity, this.activity.cardList);
				this.activity.gallery.setAdapter(this.activity.vcnCardInfo);
			} else {
				this.activity.showShortToast("您的账户中没有关联的账号，无法使用此支付方式 ");
				this.activity.finish();
			}
			break;
		case 2:
			this.activity.dismissLoadingDialog();
			this.activity.requestHandle = (String) msg.obj; // the reply this message was posted with
			if (!"".equals(this.activity.requestHandle)) {
				this.activity.baseResponse = VcnCardListParser.parseVcnCardList(this.activity.requestHandle);

				if ("0000".equals(this.activity.baseResponse.getCode())) {
					List<ContractInfo> cards = this.activity.baseResponse.getData();
					if ((cards != null) && (cards.size() > 0)) {
						// Only the first entry of the reply is shown.
						ContractInfo card = (ContractInfo) cards.get(0);
						this.activity.cvvView.setText("CVV码：" + card.getCvv());
						this.activity.limitView.setText("有效期：" + card.getExpiryDate());
						// The balance is kept in pendingCardNo as a string, which the item click
						// parses as a double.
						this.activity.pendingCardNo = card.getBalance();
						this.activity.amountView.setText("余额：" + this.activity.pendingCardNo + "元");
						// singleLimit is also kept as a string for the later limit check.
						this.activity.singleLimit = card.getLimit();
						this.activity.limitAmountView.setText("单笔限额：" + this.activity.singleLimit + "元");
					} else {
						// A "0000" reply with no cards still closes the screen, showing the server
						// message.
						this.activity.showShortToast(this.activity.baseResponse.getMessage());
						this.activity.finish();
					}
				} else {
					this.activity.showShortToast(this.activity.baseResponse.getMessage());
					this.activity.finish();
				}
			} else {
				this.activity.showShortToast("网络异常");
				this.activity.finish();
			}
			break;
		}
	}
}
