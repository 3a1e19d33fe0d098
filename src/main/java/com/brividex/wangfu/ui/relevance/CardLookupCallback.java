/*
 * Handles the card-details reply requested by CardNoFocusListener and checks it against the bank
 * the user picked. A "0000" Result reduces the returned BankName to a short known bank name stored
 * as matchedBankName, or null if none of the listed names occurs in it. The user is warned when no
 * name matched or when the selected bank name does not contain the matched one. Any other Result
 * shows a wrong-card-number toast, and a failed request shows its message.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class CardLookupCallback extends ResultCallback {

	final CardNoFocusListener listener;

	CardLookupCallback(CardNoFocusListener cardNoFocusListener) {
		super();
		this.listener = cardNoFocusListener;
	}

	@Override
	public final void onComplete(String text) {
		// 通信结束方法
		super.onComplete(text);
	}
	
	@Override
	public final void onSuccess(HashMap map) {
		// 正常返回方法
		if ("0000".equals(map.get("Result"))) {// 查询成功
			// This reply uses the keys Result, BankCardType, BankCode and BankName rather than the
			// respCode and respMsg read by the other callbacks.
			String bankCardType = (String) map.get("BankCardType");
			String bankCode = (String) map.get("BankCode");
			String bankName = (String) map.get("BankName");
			String cardTypeLog = "bankCardType = " + bankCardType;
			DialogUtil.log();
			String bankCodeLog = "BankCode = " + bankCode;
			DialogUtil.log();
			String bankNameLog = "bankName = " + bankName;
			DialogUtil.log();
			// The first test whose name occurs in BankName wins, and contains lets a longer
			// returned name match, e.g. "中国工商银行" gives "工商银行".
			if (bankName.contains("工商银行")) {
				listener.activity.matchedBankName = "工商银行";
			} else if (bankName.contains("农业银行")) {
				listener.activity.matchedBankName = "农业银行";
			} else if (bankName.contains("中国银行")) {
				listener.activity.matchedBankName = "中国银行";
			} else if (bankName.contains("建设银行")) {
				listener.activity.matchedBankName = "建设银行";
			} else if (bankName.contains("交通银行")) {
				listener.activity.matchedBankName = "交通银行";
			} else if (bankName.contains("中信银行")) {
				listener.activity.matchedBankName = "中信银行";
			} else if (bankName.contains("光大银行")) {
				listener.activity.matchedBankName = "光大银行";
			} else if (bankName.contains("华夏银行")) {
				listener.activity.matchedBankName = "华夏银行";
			} else if (bankName.contains("民生银行")) {
				listener.activity.matchedBankName = "民生银行";
			} else if (bankName.contains("广发银行") || bankName.contains("广东发展银行")) {
				// Either "广发银行" or "广东发展银行" in the reply maps to "广发银行".
				listener.activity.matchedBankName = "广发银行";
			} else if (bankName.contains("平安银行")) {
				listener.activity.matchedBankName = "平安银行";
			} else if (bankName.contains("招商银行")) {
				listener.activity.matchedBankName = "招商银行";
			} else if (bankName.contains("兴业银行")) {
				listener.activity.matchedBankName = "兴业银行";
			} else if (bankName.contains("广州银行")) {
				listener.activity.matchedBankName = "广州银行";
			} else if (bankName.contains("广州农商银行")) {
				listener.activity.matchedBankName = "广州农商银行";
			} else if (bankName.contains("邮政储蓄银行")) {
				listener.activity.matchedBankName = "邮政储蓄银行";
			} else if (bankName.contains("浦东银行")) {
				listener.activity.matchedBankName = "浦东银行";
			} else if (bankName.contains("汇丰银行")) {
				listener.activity.matchedBankName = "汇丰银行";
			} else if (bankName.contains("浦发银行")) {
				listener.activity.matchedBankName = "浦发银行";
			} else if (bankName.contains("包商银行")) {
				listener.activity.matchedBankName = "包商银行";
			} else if (bankName.contains("深发银行")) {
				listener.activity.matchedBankName = "深发银行";
			} else if (bankName.contains("东亚银行")) {
				listener.activity.matchedBankName = "东亚银行";
			} else if (bankName.contains("上海银行")) {
				listener.activity.matchedBankName = "上海银行";
			} else if (bankName.contains("宁波银行")) {
				listener.activity.matchedBankName = "宁波银行";
			} else if (bankName.contains("泰隆银行")) {
				listener.activity.matchedBankName = "泰隆银行";
			} else {
				// null marks a bank outside the list, which always triggers the mismatch warning
				// below.
				listener.activity.matchedBankName = null;
			}
			// With no bank selected yet (bankNameSel null) only an unmatched name warns; e.g.
			// selected "招商银行" with matched "工商银行" warns, while selected "中国工商银行" with matched
			// "工商银行" does not.
			if (listener.activity.matchedBankName == null
					|| (listener.activity.bankNameSel != null && !listener.activity.bankNameSel
							.contains(listener.activity.matchedBankName))) {
				RelevanceBankCardActivity.showMessage(listener.activity, "银行名称与银行卡号不一致,请重新输入");
			}
		} else {
			// Any Result other than "0000" is reported as an incorrect card number.
			listener.activity.showShortToast("卡号不正确");
		}
	}

	@Override
	public final void onError(String message) {
		// 错误返回方法
		listener.activity.showShortToast(message);
	}
}
