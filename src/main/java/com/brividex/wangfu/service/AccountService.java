package com.brividex.wangfu.service;

import android.content.res.Resources;
import android.database.Cursor;

import com.brividex.wangfu.R;

import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.db.DbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Session cache shared through UserAccountActivity.accountService: the saved login accounts (DB
 * table Account, rows AccountId/PhoneNum) and the bank lists the card-linking screens fill.
 */
public final class AccountService {
	public List accountList = new ArrayList();
	public List accountInfo = accountList;
	public List<BankInfo> bankCards = new ArrayList<BankInfo>();

	/** Reloads accountList from the Account table and returns it. */
	public List loadAccountInfo() {
		accountList.clear();
		Cursor c = DbManager.getInstance(GlobalApplication.getInstance()).query("select AccountId, PhoneNum from Account");
		while (c != null && c.moveToNext()) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("AccountId", c.getString(0));
			row.put("PhoneNum", c.getString(1));
			accountList.add(row);
		}
		if (c != null)
			c.close();
		return accountList;
	}

	/** The bank list for card linking (arrays bankCode_account / bankSelect_account), loaded once into bankCards. */
	public ArrayList<BankInfo> getBankCards() {
		if (bankCards.isEmpty()) {
			Resources res = GlobalApplication.getInstance().getResources();
			String[] codes = res.getStringArray(R.array.bankCode_account);
			String[] names = res.getStringArray(R.array.bankSelect_account);
			for (int i = 0; i < codes.length; i++)
				bankCards.add(new BankInfo(codes[i], names[i], "01"));
		}
		return new ArrayList<BankInfo>(bankCards);
	}
}
