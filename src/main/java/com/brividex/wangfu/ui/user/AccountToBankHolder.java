package com.brividex.wangfu.ui.user;

import android.view.View;

import com.brividex.wangfu.util.AmountUtil;

/**
 * 账户取款提交: checks the form and the real-name status, then queries the withdrawal limits
 * (qryAccCurrFee, busiCode 8002); AccountToBankResultHandler opens the confirm screen.
 */
final class AccountToBankHolder implements View.OnClickListener {

	final AccountToBankActivity activity;

	AccountToBankHolder(AccountToBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The real-name status is checked before any form field is read.
		String status = activity.account.getStatus();
		// Statuses 90, 21 and 23 open a dialog offering to start real-name certification.
		if ("90".equals(status) || "21".equals(status) || "23".equals(status)) {
			AccountToBankActivity.showTwoButtonDialog(activity.activityRef, "该卡尚未通过实名认证，马上去实名？", "确定", "取消",
					new OpenCertificationListener(this), new AccountToBankClickListener(this));
			return;
		}
		// Statuses 01 and 03 mean the certification is under review, so submission stops here.
		if ("01".equals(status) || "03".equals(status)) {
			activity.showShortToast("实名认证审核中...");
			return;
		}
		String amount = activity.amountInput.getText().toString().trim();
		// The checks run in order: card, amount present, amount greater than zero, payment
		// password, then the notes checkbox. Only the first failure is shown.
		if (activity.cardTail == null) {
			activity.showShortToast("请选择收款银行卡");
		} else if ("".equals(amount)) {
			activity.showShortToast("请输入取款金额");
		} else if (!AmountUtil.isPositive(amount)) {
			activity.showShortToast("取款金额必须大于0");
		} else if ("".equals(activity.passwordInput.getText().toString())) {
			activity.showShortToast("请输入支付密码");
		} else if (!activity.readCheckBox.isChecked()) {
			activity.showShortToast("请阅读取款说明后进行交易");
		} else {
			// userInfo holds the amount for the result handler.
			activity.userInfo = amount;
			// The submit button is disabled before the query starts, so a second tap cannot start
			// another query while this one runs.
			activity.submitButton.setEnabled(false);
			activity.queryCardFee("8002", new AccountToBankResultHandler(this));
		}
	}
}
