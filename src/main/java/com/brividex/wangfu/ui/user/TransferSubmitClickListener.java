/*
 * Validates the transfer form when submit is tapped. If every check passes, it disables the
 * button, sets the payee on the shared account and starts the limit query through queryCardFee;
 * TransferGlobalHandler finishes the flow. The checks run in order: account entered, recipient
 * name known, amount present and positive, phone when notice is checked, terms read, and recipient
 * differs from the user's own account.
 */
package com.brividex.wangfu.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.RegexUtil;
import com.brividex.wangfu.util.StringUtil;

import java.text.DecimalFormat;

/**
 * 转账提交按钮
 */
final class TransferSubmitClickListener implements View.OnClickListener {
	
	TransferSubmitClickListener(com.brividex.wangfu.ui.user.TransferGlobalActivity instance) {
		super();
		this.activity = instance;
	}
			final com.brividex.wangfu.ui.user.TransferGlobalActivity activity;

			public final void onClick(View view) {

				// Moving focus to the button makes the account field lose focus first. That runs
				// AccountFocusChangeListener at once, updating accountNo and state before they are
				// read below.
				if(activity.accountEdit.hasFocus()){
					activity.submitButton.setFocusable(true);
					activity.submitButton.setFocusableInTouchMode(true);//用于点击屏幕隐藏键盘
					activity.submitButton.requestFocus();
					activity.accountEdit.clearFocus();//当前输入框失去焦点 防止隐藏键盘后输入框再次获得焦点
				}else{
					activity.submitButton.setFocusable(false);
					activity.submitButton.setFocusableInTouchMode(false);//恢复原样，防止影响其他功能
				}
				activity.amount = activity.amountEdit.getText().toString();
				activity.remark = activity.remarkEdit.getText().toString();
				activity.phoneNum = activity.phoneEdit.getText().toString();
				if(TextUtils.isEmpty(activity.accountNo)){
					activity.showShortToast("请输入汇通宝账号");
					return;
				}
				
				// An empty accountName means the lookup failed or has not returned. State picks
				// the message, and state 0 returns with no toast.
				if(StringUtil.isEmpty(activity.accountName))
				{
					if(activity.state == 1)
					{
						activity.showShortToast("对方账号未实名不能转账");
					}
					else if(activity.state == 2)
					{
						activity.showShortToast("输入账号不正确，请重新输入");
					}
					return;
				}
				
				activity.transferAccount = activity.accountNo;
				if ("".equals(activity.amount)) {
					activity.showShortToast("请输入转账金额");
				} 
				else if (AmountUtil.isPositive(activity.amount)) {

					// Example: "12.5" becomes "12.50" and "3" becomes "3.00"; the formatted string
					// replaces amount and is what the limit checks and confirm screen use.
					DecimalFormat format = new DecimalFormat("0.00");
					
					double d = Double.parseDouble(activity.amount);
					activity.amount = format.format(d);
					String amountLogString = "amount is ---" + activity.amount;
					DialogUtil.dismiss();
					
					if(activity.noticeCheckBox.isChecked())
					{
						if("".equals(activity.phoneNum))
						{
							activity.showShortToast("请输入手机号码");
							return;
						}
						
						// The pattern expects a leading 1, one of the listed
						// second-and-third-digit pairs, then eight digits, as in "13800000000".
						if(!RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.phoneNum)){
							activity.showShortToast("手机号码格式不正确");
							return;
						}
					}
					else
					{
						// When the notice box is unchecked, the typed phone number is dropped so
						// an empty value is passed on.
						activity.phoneNum = "";
					}
					
					if(!activity.readCheckBox.isChecked())
					{
						activity.showShortToast("请阅读转账说明后进行交易");
						return;
					}
					
					// This check runs only when the lookup succeeded (state 0); it compares the
					// recipient with the user's own account number.
					if (activity.state == 0 && activity.accountNo.equals(activity.account.getAccountNo())) {
						activity.showShortToast("收款人账号跟汇款人账号不能相同");
						return;
					}
					
				   if (!TextUtils.isEmpty(activity.transferAccount)) {
					   // The button stays disabled until TransferGlobalHandler re-enables it on
					   // reply, which blocks repeat submissions.
					   activity.submitButton.setEnabled(false);
					   		if(activity.account != null)
					   		{
					   			// Numbers longer than 11 characters become the payee directly;
					   			// shorter ones are replaced by the bankName from the lookup, which
					   			// must be non-empty.
					   			if(activity.transferAccount.length() > 11)
						   			activity.account.setPayeeAccount(activity.transferAccount);
						   		else
						   		{
						   			if(TextUtils.isEmpty(activity.bankName))
						   			{
						   				activity.showShortToast("对方账号未实名不能转账");
						   				activity.submitButton.setEnabled(true);
						   				return;
						   			}
						   			activity.account.setPayeeAccount(activity.bankName);
						   		}
					   		}
							activity.queryCardFee("8004", activity.handler);
					} else {
						activity.showShortToast("输入帐号不存在，请重新输入");
					}
				} else {
					activity.showShortToast("转账金额必须大于0");
				}
			}
		}
