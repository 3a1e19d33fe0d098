/*
 * Applies the result of the account-list query to the account screen. It closes the loading dialog
 * and parses the reply. On code 0000 it copies the first contract's fields into userInfo, formats
 * the frozen amount into ServiceUrls, and writes phone and name back to the Account table. It then
 * calls processAccountAction(0). A code other than 0000 shows the reply's message, and an empty
 * reply does nothing more.
 */
package com.brividex.wangfu.ui.user;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.BaseResponse;
import com.brividex.wangfu.model.ContractInfo;
import com.brividex.wangfu.parse.VcnCardListParser;

import java.text.DecimalFormat;

/**
 * 账户信息查询结果处理类
 * */
final class QueryResultHandler extends Handler{

	final UserAccountActivity activity;
	
	QueryResultHandler(UserAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.dismissLoadingDialog();//关闭进度条
		String resp = (String)msg.obj;
		if(!resp.equals("")){
			BaseResponse br = VcnCardListParser.parseVcnCardList(resp);
			if("0000".equals(br.getCode())){
				// With an empty list nothing is copied, but processAccountAction(0) still runs.
				if(br.getList().size() > 0){
					ContractInfo contractInfo = (ContractInfo) br.getList().get(0);
					// The frozen amount string is stored with two decimals; for example, "12.5"
					// becomes 12.50.
					ServiceUrls.frozenAmount = new DecimalFormat("0.00").format(Double.parseDouble(contractInfo.getFrozenAmount())/1);//转为两位小数点格式
					String userName = contractInfo.getUserName();
					String regId = contractInfo.getRegId();
					String accountType = contractInfo.getRealnameFlag();
					String currency = contractInfo.getCurrency();
					// Each field overwrites userInfo only when it is non-empty, so blank fields in
					// the reply keep the earlier values.
					if(!TextUtils.isEmpty(accountType)){
						activity.userInfo.setAccountType(accountType);
						// A realname flag of 3 also forces status 13, one of the statuses
						// ChargeClickListener lets through to the charge screen.
						if(accountType.equalsIgnoreCase("3")){
							activity.userInfo.setStatus("13");
						}
					}
					if(!TextUtils.isEmpty(currency)){
						activity.userInfo.setCurrency(currency);
					}
					if(!TextUtils.isEmpty(userName)){
						activity.userInfo.setUserName(userName);
					}
					if(!TextUtils.isEmpty(regId)){
						activity.userInfo.setRegId(regId);
					}
					if(!TextUtils.isEmpty(contractInfo.getLimitAmount())){
						activity.userInfo.setLimitAmount(contractInfo.getLimitAmount());
					}
					if(!TextUtils.isEmpty(contractInfo.getBankName())){
						activity.userInfo.setBankName(contractInfo.getBankName());
					}
					if(!TextUtils.isEmpty(contractInfo.getCardType())){
						activity.userInfo.setCardType(contractInfo.getCardType());
					}
					// Stored as phone&name, as the log-in screen reads it, with a space for a null part,
					// e.g. phone "123" and a null name give "123& ".
					String phoneNum = (activity.userInfo.getPhone() == null ? " " : activity.userInfo.getPhone()) + "&" +(activity.userInfo.getUserName() == null ? " " : activity.userInfo.getUserName());
					ContentValues values = new ContentValues();
					values.put("AccountId", activity.userInfo.getCardNo());
					values.put("PhoneNum", phoneNum);
					// The row is matched by card number, and AccountId is rewritten with that same
					// value.
					activity.dbHelper.update("Account", values, "AccountId=?", new String[]{activity.userInfo.getCardNo()});
				}
				activity.processAccountAction(0);
			}else{
				activity.showShortToast(br.getMessage());
			}
		}	
	}
}
