/*
 * Validates the add-card form on submit and, if every check passes, starts the binding work. The
 * path depends on the activity's cardPwd text, which CardTypeSelectedListener sets. One card type
 * copies five fields into the activity, checks them, and starts a MyBarAddBindThread behind a
 * loading dialog. Every other type copies six fields, checks the card number and the fields its
 * cardOperation needs, then calls submitCard. Each failed check shows one short toast and returns,
 * so only the first problem is reported.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

/**
 * </p>
 * 该类完成MCB添加银行卡添加数据合法性处理
 * <p>
 * 
 */
final class CardAddSubmitListener implements View.OnClickListener {
	final MyBarAddActivity activity;

	CardAddSubmitListener(MyBarAddActivity activity) {
		this.activity = activity;
	}

	/**
	 * 检查添加
	 * 
	 * @param view
	 *            控件
	 */
	@Override
	public final void onClick(View view) {
		// 易票联网付
		if ("易票联网付".contains(this.activity.cardPwd)) {
			// 手机号码
			this.activity.holderSecondName = this.activity.phoneNumEdit
					.getText().toString();
			// 持卡人(姓)
			this.activity.holderFirstName = this.activity.userNameEdit.getText()
					.toString();
			// 持卡人(名)
			this.activity.holderSuffix = this.activity.userName2Edit.getText()
					.toString();
			// 初始密码
			this.activity.payPasswd = this.activity.pwdEdit.getText()
					.toString();
			// 单笔消费限额
			this.activity.singleConLimit = this.activity.limit2Edit.getText()
					.toString();
			// 易票联网付合法性校验
			if ("".equals(this.activity.holderFirstName)) {
				// Checks run top to bottom and stop at the first failure; the values already
				// copied into the activity stay there even when a check fails.
				this.activity.showShortToast("持卡人(姓)不能为空");
				return;
			} else if ("".equals(this.activity.holderSuffix)) {
				this.activity.showShortToast("持卡人(名)不能为空");
				return;
			} else if ("".equals(this.activity.holderSecondName)) {
				this.activity.showShortToast("手机号码不能为空");
				return;
			} else if (!RegexUtil
					.matches(
							"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
							this.activity.holderSecondName)) {
				// Reached when the phone text fails RegexUtil's test against a pattern of 13, 14,
				// 17 or 18 plus any digit, or 15 plus any digit but 4, followed by eight digits.
				this.activity.showShortToast("手机号码格式不正确，请重新输入");
				return;
			} else if ("".equals(this.activity.payPasswd)) {
				this.activity.showShortToast("初始密码不能为空");
				return;
			} else if (this.activity.payPasswd.length() != 6) {
				this.activity.showShortToast("初始密码长度不正确");
				return;
			}

			// An empty limit is stored as "0". Otherwise it must parse as an int that is not
			// negative: "500" passes, while "-1" and "5.5" show a toast and stop.
			if ("".equals(this.activity.singleConLimit)) {
				this.activity.singleConLimit = "0";
			} else {
				int limit;
				try {
					limit = Integer.parseInt(this.activity.singleConLimit);
				} catch (NumberFormatException e) {
					this.activity.showShortToast("单笔消费限额格式不正确");
					return;
				}
				if (limit < 0) {
					this.activity.showShortToast("单笔消费限额不能为负数");
					return;
				}
			}

			// The loading dialog is shown before the thread starts, and the thread gets the
			// activity whose fields were just filled.
			this.activity.showLoadingDialog();
			new MyBarAddBindThread(this.activity).start();
		}
		// 非易票联网付
		else {
			// All six fields are read whatever cardOperation is, hidden ones included; the checks
			// below decide which of them matter.
			this.activity.cardNo = this.activity.cardNoEdit.getText()
					.toString();
			this.activity.validate = this.activity.limitEdit.getText()
					.toString();
			this.activity.cvv = this.activity.cvvEdit.getText().toString();
			this.activity.certId = this.activity.identityNoEdit.getText()
					.toString();
			this.activity.telNo = this.activity.mobileNoEdit.getText()
					.toString();
			this.activity.userName = this.activity.nameEdit.getText()
					.toString();
			// 非易票联网付的合法性校验
			if ("".equals(this.activity.cardNo)) {
				this.activity.showShortToast("请输入卡号");
				return;
			} else if (this.activity.cardNo.length() < 13) {
				this.activity.showShortToast("卡号长度不正确");
				return;
			}

			// cardOperation comes from CardTypeSelectedListener. Value 1 needs a six-character
			// password and 2 a name plus phone. Values 3 and 4 need an expiry, a three-character
			// code and a name, and 4 adds a certificate number and phone. Any other value goes
			// straight to submitCard.
			if (this.activity.cardOperation == 1) {
				this.activity.payPasswd = this.activity.memberPwdEdit.getText()
						.toString();
				if ("".equals(this.activity.payPasswd)) {
					this.activity.showShortToast("密码不能为空");
					return;
				} else if (this.activity.payPasswd.length() != 6) {
					this.activity.showShortToast("密码长度不正确");
					return;
				}
			} else if (this.activity.cardOperation == 2) {
				if ("".equals(this.activity.userName)) {
					this.activity.showShortToast("请输入持卡人姓名");
					return;
				} else if ("".equals(this.activity.telNo)) {
					this.activity.showShortToast("请输入开卡人电话");
					return;
				} else if (!RegexUtil
						.matches(
								"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
								this.activity.telNo)) {
					this.activity.showShortToast("电话号码格式不正确!");
					return;
				}
			} else if (this.activity.cardOperation == 3) {
				if ("".equals(this.activity.validate)) {
					this.activity.showShortToast("请输入有效期");
					return;
				} else if ("".equals(this.activity.cvv)) {
					this.activity.showShortToast("请输入CVC2码");
					return;
				} else if (this.activity.cvv.length() != 3) {
					this.activity.showShortToast("CVC2码长度不正确");
					return;
				} else if ("".equals(this.activity.userName)) {
					this.activity.showShortToast("请输入持卡人姓名");
					return;
				}
			} else if (this.activity.cardOperation == 4) {
				if ("".equals(this.activity.validate)) {
					this.activity.showShortToast("请输入有效期");
					return;
				} else if ("".equals(this.activity.cvv)) {
					this.activity.showShortToast("请输入CVV码");
					return;
				} else if (this.activity.cvv.length() != 3) {
					this.activity.showShortToast("CVV码长度不正确");
					return;
				} else if ("".equals(this.activity.userName)) {
					this.activity.showShortToast("请输入持卡人姓名");
					return;
				} else if (!this.activity.certType.equals("05")
						&& "".equals(this.activity.certId)) {
					// The certificate number is required only when certType is not "05", the code
					// for which CardCertTypeSelectedListener hides the number rows.
					this.activity.showShortToast("请输入证件号码");
					return;
				} else if ("".equals(this.activity.telNo)) {
					this.activity.showShortToast("请输入开卡人电话");
					return;
				} else if (!RegexUtil
						.matches(
								"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
								this.activity.telNo)) {
					this.activity.showShortToast("电话号码格式不正确!");
					return;
				}
			}

			// Reached only after every check for the current cardOperation has passed.
			this.activity.submitCard();
		}
	}
}
