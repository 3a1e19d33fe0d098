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
		if (TextUtils.isEmpty(activity.bankName)) {
			activity.showShortToast("请选择银行名称");
		} else {
			activity.cardNo = activity.cardNoEdit.getText().toString().trim()
					.replace(" ", "");
			if (StringUtil.isBlank(activity.cardNo)) {
				activity.showShortToast("请输入卡号");
			} else if (activity.cardNo.length() < 16 || activity.cardNo.length() > 19) {
				activity.showShortToast("卡号长度不正确，请重新输入");
			} else {
				if (activity.needExtraInfo) {
					if (StringUtil.isBlank(activity.expireDate)) {
						activity.showShortToast("请输入有效期");
						return;
					}
					if (activity.expireDate.length() < 6) {
						activity.showShortToast("有效期长度不对");
						return;
					}
					activity.cvv = activity.cvvEdit.getText().toString().trim();
					if (StringUtil.isBlank(activity.cvv)) {
						activity.showShortToast("请输入安全码");
						return;
					}
					if (activity.cvv.length() < 3) {
						activity.showShortToast("安全码长度不对");
						return;
					}
				} else {
					activity.expireDate = "";
					activity.cvv = "";
				}

				activity.payPassword = activity.payPasswordEdit.getText()
						.toString().trim().replace(" ", "");
				if (TextUtils.isEmpty(activity.payPassword)) {
					activity.showShortToast("请输入网付支付密码");
				} else {
					activity.phone = activity.phoneEdit.getText().toString()
							.trim();
					if ("".equals(activity.phone)) {
						activity.showShortToast("请输入手机号码");
					} else if (!RegexUtil.matches(
							"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
							activity.phone)) {
						activity.showShortToast("手机号码格式不正确");
					} else {
						String validationCodeInput = activity.validationCodeEdit
								.getText().toString().trim();
						if ("0".equals(activity.validationCode)) {
							activity.showShortToast("请先获取验证码");
						} else if ("-1".equals(activity.validationCode)) {
							activity.showShortToast("验证码已过期，请重新获取");
						} else if (StringUtil.isBlank(validationCodeInput)) {
							activity.showShortToast("请输入验证码");
						} else if (validationCodeInput.length() != 6) {
							activity.showToast("验证码长度不正确", Toast.LENGTH_SHORT);
						} else if (!validationCodeInput
								.equals(activity.validationCode)) {
							activity.showShortToast("验证码校验失败");
						} else {
							if (!TextUtils.isEmpty(activity.combinationCode)
									&& activity.combinationCode.equals(activity.payPassword
											+ activity.bankAccType + activity.bankId 
											+ activity.cardNo + activity.expireDate
											+ activity.cvv + activity.phone 
											+ activity.validationCode)) {
								if (!activity.agreeCheckBox.isChecked()) {
									activity.showShortToast("请同意关联银行卡");
								} else {
									activity.bindButton.setEnabled(false);
									activity.showLoadingDialog(false);
									BindCardThread thread = new BindCardThread(
											activity);
									thread.start();
								}
							} else {
								activity.showDialogMessage("您修改了银行卡填写信息，请检查输入是否正确");
							}
						}
					}
				}
			}
		}
	}
}
