/*
 * Reads the account, remark and amount from the form and checks them in order, showing a toast for
 * the first failure. When all pass, it stores the amount with two decimals and calls openConfirm.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.StringUtil;

import java.text.DecimalFormat;

/*
 * 跨境汇款提交: checks the form, then opens the confirm screen.
 */
final class ForeignSubmitListener implements View.OnClickListener {

	final TransferForeignActivity activity;

	ForeignSubmitListener(TransferForeignActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.account = activity.accountEdit.getText().toString().trim();
		// The remark is not trimmed, unlike the other fields.
		activity.remark = activity.remarkEdit.getText().toString();
		String amount = activity.amountEdit.getText().toString().trim();
		// userName is not read from the form here; it must already be set on the activity, or the
		// account check fails.
		if (StringUtil.isEmpty(activity.account) || StringUtil.isEmpty(activity.userName)) {
			activity.showShortToast("账户信息不完整，请重新选择");
		} else if (StringUtil.isEmpty(amount)) {
			activity.showShortToast("请输入汇款金额");
		} else if (!AmountUtil.isPositive(amount)) {
			activity.showShortToast("汇款金额必须大于0");
		} else if (!activity.readCheckBox.isChecked()) {
			activity.showShortToast("请阅读汇款说明后进行交易");
		} else {
			// DecimalFormat "0.00" fixes two decimals. For example, "12.5" is stored as "12.50".
			activity.amount = new DecimalFormat("0.00").format(Double.parseDouble(amount));
			activity.openConfirm();
		}
	}
}
