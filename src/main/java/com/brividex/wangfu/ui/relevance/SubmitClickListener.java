/*
 * Runs the final check before binding when its view is clicked and, if everything passes, disables
 * the submit button, shows a loading dialog and starts BindCardThread. It repeats the bank, card
 * number, credit-card, pay password and mobile checks of BindNextClickListener without the
 * bank-type checks, then checks the SMS code, the combination code and the agreement box. The
 * first failed check shows a toast or message and stops.
 */
package com.brividex.wangfu.ui.relevance;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brividex.wangfu.util.RegexUtil;
import com.brividex.wangfu.util.StringUtil;

final class SubmitClickListener implements View.OnClickListener {

	final RelevanceBankCardActivity activity;

	SubmitClickListener(RelevanceBankCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (TextUtils.isEmpty(activity.bankNameSel)) {
			activity.showShortToast("请选择银行名称");
		} else {
			activity.bankAccNo = activity.bankCardNoEt.getText().toString().trim()
					.replace(" ", "");
			if (StringUtil.isBlank(activity.bankAccNo)) {
				activity.showShortToast("请输入卡号");
			} else if (activity.bankAccNo.length() < 16 || activity.bankAccNo.length() > 19) {
				activity.showShortToast("卡号长度不正确，请重新输入");
			} else {
				if (activity.isCreditCard) {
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
					activity.validity = "";
					activity.cvv2 = "";
				}

				activity.payPass = activity.payPasswordEt.getText()
						.toString().trim().replace(" ", "");
				if (TextUtils.isEmpty(activity.payPass)) {
					activity.showShortToast("请输入网付支付密码");
				} else {
					activity.mobNo = activity.mobileNoEt.getText().toString()
							.trim();
					if ("".equals(activity.mobNo)) {
						activity.showShortToast("请输入手机号码");
					} else if (!RegexUtil.matches(
							"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
							activity.mobNo)) {
						activity.showShortToast("手机号码格式不正确");
					} else {
						String validationCodeInput = activity.checkNumEt
								.getText().toString().trim();
						// smsCode is tested for "0" (no code requested yet) and "-1" (expired)
						// before the typed code, so neither value can ever count as a match.
						if ("0".equals(activity.smsCode)) {
							activity.showShortToast("请先获取验证码");
						} else if ("-1".equals(activity.smsCode)) {
							activity.showShortToast("验证码已过期，请重新获取");
						} else if (StringUtil.isBlank(validationCodeInput)) {
							activity.showShortToast("请输入验证码");
						} else if (validationCodeInput.length() != 6) {
							activity.showToast("验证码长度不正确", Toast.LENGTH_SHORT);
						} else if (!validationCodeInput
								.equals(activity.smsCode)) {
							activity.showShortToast("验证码校验失败");
						} else {
							// Rebuilding the string from the current fields and comparing it with
							// the snapshot made when the code arrived detects any edit since then,
							// e.g. a card number changed from ...2222 to ...2223 makes the strings
							// differ and the message below is shown; an empty snapshot is refused
							// too.
							if (!TextUtils.isEmpty(activity.combinationCode)
									&& activity.combinationCode.equals(activity.payPass
											+ activity.bankAccType + activity.bankCode 
											+ activity.bankAccNo + activity.validity
											+ activity.cvv2 + activity.mobNo 
											+ activity.smsCode)) {
								if (!activity.agreeCb.isChecked()) {
									activity.showShortToast("请同意关联银行卡");
								} else {
									// The button stays disabled until BankListHandler's message 3
									// enables it again.
									activity.submitButton.setEnabled(false);
									activity.showCancelableLoadingDialog(false);
									BindCardThread thread = new BindCardThread(
											activity);
									thread.start();
								}
							} else {
								activity.showMessage("您修改了银行卡填写信息，请检查输入是否正确");
							}
						}
					}
				}
			}
		}
	}
}
