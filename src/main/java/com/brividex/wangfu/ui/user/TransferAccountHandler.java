/*
 * Receives the payee account lookup reply as a String in msg.obj and stores it on
 * TransferActivity. When the reply code is "0000", it copies the account number, payee account and
 * name onto the activity and fills the masked name and phone fields. Any other code clears the
 * name and asks for the account again.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AccountInfo;
import com.brividex.wangfu.parse.AccountQueryParser;

final class TransferAccountHandler extends Handler {
	
	final TransferActivity activity;

	TransferAccountHandler(TransferActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AccountInfo info;
		activity.dismissLoadingDialog();
		activity.response = (String) msg.obj;
		if (!activity.response.equals("")) {
			info = AccountQueryParser.parseAccountQuery(activity.response);

			if ("0000".equals(info.getCode())) {
				activity.accountNo = info.getAccountNo();
				activity.payeeAccount=activity.accountNo;
				activity.accountName = info.getName();
				if (!"".equals(info.getName())) {
					// Hides all but the last character behind two asterisks, so a three-character
					// name displays as "**" followed by its third character.
					String name = "**" + info.getName().substring(info.getName().length() - 1);
					activity.nameEdit.setText(name);
				} else {
					activity.nameEdit.setText(activity.accountName);
				}
				if (info.getPhone() != null) {
					activity.phoneEdit.setText(info.getPhone());
				}
			} else {
				activity.nameEdit.setText("");
				activity.showShortToast("输入账号不正确，请重新输入");
			}
		}
	}
}
