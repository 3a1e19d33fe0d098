/*
 * Validates the binding form when its view is clicked and calls
 * RelevanceBankCardActivity.submitBindCard only if every check passes. Checks run in a fixed order
 * and stop at the first failure with a toast or message: bank chosen, bank type allowing the card
 * type, card number, credit-card validity and CVV2, pay password, then mobile number. Cleaned
 * values are written to the activity's fields as they pass, so later steps and the combination
 * code read them from there.
 */
package com.brividex.wangfu.ui.relevance;

import android.text.TextUtils;
import android.view.View;

import com.brividex.wangfu.util.RegexUtil;
import com.brividex.wangfu.util.StringUtil;

final class BindNextClickListener implements View.OnClickListener {

	final RelevanceBankCardActivity activity;

	BindNextClickListener(RelevanceBankCardActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		if (TextUtils.isEmpty(activity.bankNameSel)) {
			activity.showShortToast("请选择银行名称");
		} else {
			// A bank whose type code equals the chosen account type ("02" for credit card, "00"
			// otherwise, set by CardTypeSelectedListener) is refused, e.g. bank type "02" with a
			// credit card.
			if (activity.bankAccType.equals(activity.bankTypes[activity.selectedIndex])) {// 不允许绑定信用卡或者储蓄卡
				activity.showMessage(activity.bankNameSel + "暂不支持绑定" + activity.cardType);
			} else if ("03".equals(activity.bankTypes[activity.selectedIndex])
					&& "00".equals(activity.bankAccType)) {// 不允许绑定储蓄卡
				activity.showMessage(activity.bankNameSel + "暂不支持绑定"+activity.cardType);
			} else {
				// Spaces are removed, so "6222 0000 1111 2222" becomes a 16-character number,
				// which passes the 16 to 19 length check.
				activity.bankAccNo = activity.bankCardNoEt.getText().toString().trim()
						.replace(" ", "");// 输入卡号
				if (StringUtil.isBlank(activity.bankAccNo)) {
					activity.showShortToast("请输入卡号");
				} else if (activity.bankAccNo.length() < 16 || activity.bankAccNo.length() > 19) {
					activity.showShortToast("卡号长度不正确，请重新输入");
				} else {
					if (activity.isCreditCard) {
						// validity is not read from a field here; it must already be held by the
						// activity and be at least 6 characters long.
						if (StringUtil.isBlank(activity.validity)) {
							activity.showShortToast("请输入有效期");
							return;
						}
						if (activity.validity.length() < 6) {
							activity.showShortToast("有效期长度不对");
							return;
						}
						activity.cvv2 = activity.cvcEt.getText().toString().trim();
						if (StringUtil.isBlank(activity.cvv2)) {
							activity.showShortToast("请输入安全码");
							return;
						}
						if (activity.cvv2.length() < 3) {
							activity.showShortToast("安全码长度不对");
							return;
						}
					} else {
						// Clearing these keeps credit-card values from an earlier choice out of
						// the request and the combination code.
						activity.validity = "";
						activity.cvv2 = "";
					}

					activity.payPass = activity.payPasswordEt.getText().toString()
							.trim().replace(" ", "");
					if (TextUtils.isEmpty(activity.payPass)) {
						activity.showShortToast("请输入网付支付密码");
					} else {
						activity.mobNo = activity.mobileNoEt.getText().toString().trim();
						if ("".equals(activity.mobNo)) {
							activity.showShortToast("请输入手机号码");
						} else if (!RegexUtil
								.matches(
										"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
										activity.mobNo)) {
							// The pattern wants 13, 14, 15 (but not 154), 17 or 18 followed by
							// eight more digits.
							activity.showShortToast("手机号码格式不正确");
						} else {
							RelevanceBankCardActivity.submitBindCard(activity);
						}
					}
				}
			}
		}
	}
}
