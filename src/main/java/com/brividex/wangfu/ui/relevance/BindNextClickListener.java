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
		if (TextUtils.isEmpty(activity.bankName)) {
			activity.showShortToast("请选择银行名称");
		} else {
			if (activity.bankAccType.equals(activity.bankTypes[activity.bankIndex])) {// 不允许绑定信用卡或者储蓄卡
				activity.showDialogMessage(activity.bankName + "暂不支持绑定" + activity.cardTypeName);
			} else if ("03".equals(activity.bankTypes[activity.bankIndex])
					&& "00".equals(activity.bankAccType)) {// 不允许绑定储蓄卡
				activity.showDialogMessage(activity.bankName + "暂不支持绑定"+activity.cardTypeName);
			} else {
				activity.cardNo = activity.cardNoEdit.getText().toString().trim()
						.replace(" ", "");// 输入卡号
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

					activity.payPassword = activity.payPasswordEdit.getText().toString()
							.trim().replace(" ", "");
					if (TextUtils.isEmpty(activity.payPassword)) {
						activity.showShortToast("请输入网付支付密码");
					} else {
						activity.phone = activity.phoneEdit.getText().toString().trim();
						if ("".equals(activity.phone)) {
							activity.showShortToast("请输入手机号码");
						} else if (!RegexUtil
								.matches(
										"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
										activity.phone)) {
							activity.showShortToast("手机号码格式不正确");
						} else {
							activity.bindCard();
						}
					}
				}
			}
		}
	}
}
