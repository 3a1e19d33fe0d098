/*
 * Handles the virtual-card query reply (what 1). It parses messageText with VcnCardListParser and
 * takes the first list entry as a ContractInfo. From it, it fills the card number, holder name,
 * expiry, CVC, balance and limit views. The formatted pay limit is written to the shared
 * ServiceUrls.frozenAmount before the limit view reads it back.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.BaseResponse;
import com.brividex.wangfu.model.ContractInfo;
import com.brividex.wangfu.parse.VcnCardListParser;

import java.text.DecimalFormat;

/**
 * <p>虚拟卡信息显示界面处理器
 * 
 */
final class CardInfoHandler extends Handler {

	final CardMessageActivity activity;

	CardInfoHandler(final CardMessageActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The dialog is dismissed before the switch, so it closes for every message, including a
		// what other than 1.
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 1:
			// The raw reply is kept on the activity before parsing.
			activity.messageText = (String) msg.obj;
			if (!"".equals(activity.messageText)) {
				BaseResponse response = VcnCardListParser
						.parseVcnCardList(activity.messageText);
				if ("0000".equals(response.getCode())) {
					// An empty list leaves every view unchanged and shows no message.
					if (response.getList().size() > 0) {
						ContractInfo pi = (ContractInfo) response.getList().get(0);
						// 过期日期
						String expireDate = pi.getExpireDate();
						// Only 8-character values are reshaped; for example, "20271231" becomes
						// "12/27" (characters 4-5, a slash, then characters 2-3). Other values,
						// including null, are shown unchanged.
						if (expireDate != null && expireDate.length() == 8) {
							expireDate = expireDate.substring(4, 6) + "/"
									+ expireDate.substring(2, 4);
						}
						// 线上支付限额
						DecimalFormat df = new DecimalFormat("0.00");
						// For example, payLimit "5000" is stored as "5000.00". A payLimit that
						// Double.parseDouble cannot read throws here.
						ServiceUrls.frozenAmount = df.format(Double
								.parseDouble(pi.getPayLimit()) / 1.00);
						// 加载信息
						activity.cardNoView.setText(activity
								.formatCardNumber(pi.getCardNo()));

						String userName = pi.getUserName();
						// Only an empty userName falls back to the account name; a null userName
						// is passed to setText as it is.
						if ("".equals(userName)) {
							activity.userNameView.setText(pi.getAccountName());
						} else {
							activity.userNameView.setText(userName);
						}

						activity.timeView.setText(expireDate);
						activity.cvcView.setText(pi.getCvc());

						// The account's currency chooses the suffix. For any currency other than
						// CNY, HKD or USD, the balance and limit views are left unchanged.
						if ("CNY".equals(activity.account.getCurrency())) {
							// 虚拟卡余额
							activity.balanceView.setText(pi.getBalance()
									+ " CNY");
							// 限额
							String amount = ServiceUrls.frozenAmount;
							// A limit of exactly "0.00" is shown as 无限额 instead of an amount.
							if ("0.00".equals(amount)) {
								activity.limitView.setText("无限额");
							} else {
								activity.limitView.setText(amount
										+ " CNY");
							}
						} else if ("HKD".equals(activity.account
								.getCurrency())) {
							// 虚拟卡余额
							activity.balanceView.setText(pi.getBalance()
									+ " HKD");
							// 限额
							String amount = ServiceUrls.frozenAmount;
							if ("0.00".equals(amount)) {
								activity.limitView.setText("无限额");
							} else {
								activity.limitView.setText(amount
										+ " HKD");
							}
						} else if ("USD".equals(activity.account
								.getCurrency())) {
							// 虚拟卡余额
							activity.balanceView.setText(pi.getBalance()
									+ " USD");
							// 限额
							String amount = ServiceUrls.frozenAmount;
							if ("0.00".equals(amount)) {
								activity.limitView.setText("无限额");
							} else {
								activity.limitView.setText(amount
										+ " USD");
							}
						}
					}
				} else {
					activity.showShortToast(response.getMessage());
				}
			} else {
				// An empty reply is treated as a network failure.
				activity.showShortToast("网络异常");
			}
			break;
		}
	};
}
