package com.brividex.wangfu.service;

/**
 * One row of the bank list for card linking: bank code, name and the card type the bank does not
 * accept ("00" debit, "02" credit; "03" also refuses debit cards; "01" accepts both).
 */
public final class BankInfo {
	private final String bankCode, bankName, bankType;

	public BankInfo(String bankCode, String bankName, String bankType) {
		this.bankCode = bankCode;
		this.bankName = bankName;
		this.bankType = bankType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankType() {
		return bankType;
	}
}
