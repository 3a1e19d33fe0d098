/*
 * Validates the transfer form on submit and, if every check passes, starts the fee query that
 * leads to the transfer. Field values are first copied from the edit texts into TransferActivity,
 * so later steps and handlers read them from the activity. Each failed check shows a toast and
 * returns before any request is made.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.RegexUtil;

import java.text.DecimalFormat;

final class TransferSubmitListener implements View.OnClickListener{
	
	final TransferActivity activity;

	TransferSubmitListener(TransferActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.payeeAccount=activity.accountEdit.getText().toString();
		activity.amountText=activity.amountEdit.getText().toString();
		activity.remark=activity.remarkEdit.getText().toString();
		activity.phone=activity.phoneEdit.getText().toString();

		int accountLength = activity.payeeAccount.length();
		if ("".equals(activity.payeeAccount)){
			activity.showShortToast("请输入收款账号");
			return;
		}else{
			if(!activity.easyTicketSelected){

				// Card accounts must be 16 to 19 characters long. In easy-ticket mode the length
				// is not checked, and accountNo is left for the name lookup to fill.
				if (accountLength > 19 || accountLength < 16) {
					activity.showShortToast("请输入16位到19位的收款账号");
					return;
				} else {
					activity.accountNo = activity.payeeAccount;
				}
			}
		}

		if ("".equals(activity.amountText)){
			activity.showShortToast("请输入转账金额");
			return;
		}
		else if(!AmountUtil.isPositive(activity.amountText)){
			activity.showShortToast("转账金额必须大于0");
			return;
		}
		else{
				if (!AmountUtil.isValidAmount(activity.amountText)) {
					activity.showShortToast("转账金额多余两位小数");
					return;
				}
				// Normalises the amount to two decimals: "5" becomes "5.00" and "12.5" becomes
				// "12.50". Dividing by 1.0 leaves the value unchanged.
				DecimalFormat df = new DecimalFormat("0.00");
				double ba =Double.parseDouble(activity.amountText);
				double moneyP = 1.0;
				ba = ba/moneyP;
				activity.amountText = df.format(ba);
		}

		if(activity.noticeCheckBox.isChecked()){
			if ("".equals(activity.phone)){
				activity.showShortToast("请输入手机号码");
				return;
			}else{
				if (!RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.phone)) {
					activity.showShortToast("手机号码格式不正确");
					return;
				}
			}
		}else{
			// With the notice box unchecked, the phone is blanked even if a number was typed.
			activity.phone="";
		}

		if(!activity.easyTicketSelected){
			activity.accountName= activity.nameEdit.getText().toString();
			if ("".equals(activity.accountName)){
				activity.showShortToast("开户人姓名不能为空");
				return;
			}
		}

		if(!activity.readCheckBox.isChecked()){
			activity.showShortToast("请阅读转账说明后进行交易");
		}else{
			activity.showCancelableLoadingDialog(false);
			// In card mode accountNo was already set above, so this branch is reached only in
			// easy-ticket mode when the lookup has not yet filled the name or account. It queries
			// both and uses fee code "8004".
			if ((activity.easyTicketSelected && "".equals(activity.accountName))
					|| (!activity.payeeAccount.equals("")&&activity.accountNo==null)) {

				activity.submitButton.setEnabled(false);
				activity.queryPayeeName();
				activity.queryCardFee("8004", activity.transferHandler);
			} else {
				if (activity.accountNo == null || activity.accountNo.equals("")) {
					activity.showShortToast("输入帐号不存在，请重新输入");
				} else if (activity.accountNo != null && !activity.accountNo.equals("")) {
					activity.submitButton.setEnabled(false);
					if (activity.easyTicketSelected) {
						activity.queryCardFee("8004", activity.transferHandler);
					} else {
						activity.queryCardFee("8010", activity.transferHandler);
					}
				}
			}
		}
	}

}
