/*
 * Holds one bound bank account from an account-binding reply. It covers bank and account identity,
 * account type and property, signing state and limits, two groups of institution account fields,
 * and country, address and currency. Every value is a String set by its own setter. Many fields
 * can be read back, some under several getter names, and others have setters only.
 */
package com.brividex.wangfu.model;

import java.io.Serializable;

/**
 * Detailed order record that can go through Java serialization. Every field is a String, which is
 * itself serializable, so no field needs special handling when written or read.
 * One qryBindAccInfo acc: each field holds the tag of the same name (address holds adress).
 */
public final class OrderDetail implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java computes one from the class's members. Adding,
	 * removing or renaming a member changes that value, and data serialized before the change then
	 * fails to deserialize with InvalidClassException.
	 */
	private String bankCode;
	private String bankName;
	private String bankAccNo;
	private String mobNo;
	private String bankAccType;
	private String bankAccProp;
	private String isSignUser;
	private String bankAccName;
	private String bankNameF;
	private String proxyBank;
	private String bankCity;
	private String swiftCode;
	private String bindSource;
	/**
	 * The inst* fields form two groups of four: account number, account name, bank code and bank
	 * name, one group plain and one with Pay in the name. Of these, only instAccNo has a getter.
	 */
	private String instAccNo;
	private String instAccName;
	private String instBankCode;
	private String instBankName;
	private String instPayAccNo;
	private String instPayAccName;
	private String instPayBankCode;
	private String instPayBankName;
	/**
	 * signAmtLimit and the three sign dates are stored as given, with no number or date parsing,
	 * so their format is whatever the setter received.
	 */
	private String signAmtLimit;
	private String signBeginDate;
	private String signEndDate;
	private String signDate;
	private String country;
	private String address;
	private String exchangeCurrency;
	private String bankCountry;

	public final void setBankNameF(String bankNameF) {
		this.bankNameF = bankNameF;
	}

	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public final void setBankAccNo(String bankAccNo) {
		this.bankAccNo = bankAccNo;
	}

	public final String getBankCode() {
		return bankCode;
	}

	public final void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public final String getMobNo() {
		return mobNo;
	}

	public final void setMobNo(String mobNo) {
		this.mobNo = mobNo;
	}

	public final String getBankAccType() {
		return bankAccType;
	}

	public final void setBankAccType(String bankAccType) {
		this.bankAccType = bankAccType;
	}

	public final String getBankAccProp() {
		return bankAccProp;
	}

	public final void setBankAccProp(String bankAccProp) {
		this.bankAccProp = bankAccProp;
	}

	public final String getIsSignUser() {
		return isSignUser;
	}

	public final void setIsSignUser(String isSignUser) {
		this.isSignUser = isSignUser;
	}

	public final String getInstAccNo() {
		return instAccNo;
	}

	public final void setInstAccName(String instAccName) {
		this.instAccName = instAccName;
	}

	public final String getBankAccName() {
		return bankAccName;
	}

	public final void setInstBankName(String instBankName) {
		this.instBankName = instBankName;
	}

	public final String getProxyBank() {
		return proxyBank;
	}

	public final void setInstPayAccNo(String instPayAccNo) {
		this.instPayAccNo = instPayAccNo;
	}

	public final String getBankCity() {
		return bankCity;
	}

	public final void setInstPayAccName(String instPayAccName) {
		this.instPayAccName = instPayAccName;
	}

	public final String getSwiftCode() {
		return swiftCode;
	}

	public final void setInstPayBankCode(String instPayBankCode) {
		this.instPayBankCode = instPayBankCode;
	}

	public final String getBindSource() {
		return bindSource;
	}

	public final void setInstPayBankName(String instPayBankName) {
		this.instPayBankName = instPayBankName;
	}

	public final String getBankNameF() {
		return bankNameF;
	}

	public final void setSignAmtLimit(String signAmtLimit) {
		this.signAmtLimit = signAmtLimit;
	}

	public final void setSignBeginDate(String signBeginDate) {
		this.signBeginDate = signBeginDate;
	}

	public final void setSignEndDate(String signEndDate) {
		this.signEndDate = signEndDate;
	}

	public final void setInstBankCode(String instBankCode) {
		this.instBankCode = instBankCode;
	}

	public final void setInstAccNo(String instAccNo) {
		this.instAccNo = instAccNo;
	}

	public final void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setExchangeCurrency(String exchangeCurrency) {
		this.exchangeCurrency = exchangeCurrency;
	}

	public final void setBankAccName(String bankAccName) {
		this.bankAccName = bankAccName;
	}

	public final void setProxyBank(String proxyBank) {
		this.proxyBank = proxyBank;
	}

	public final void setBankCountry(String bankCountry) {
		this.bankCountry = bankCountry;
	}

	public final void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}

	public final void setSwiftCode(String swiftCode) {
		this.swiftCode = swiftCode;
	}

	public final void setBindSource(String bindSource) {
		this.bindSource = bindSource;
	}

	/**
	 * setAdress writes the same address field as setAddress. For example, setAddress("A") followed
	 * by setAdress("B") leaves getAddress returning "B".
	 */
	public final void setAdress(String v) { address = v; }
	/**
	 * getBankName is the only reader of bankName. bankNameF is a separate field read by
	 * getBankNameF, and setting one leaves the other unchanged.
	 */
	public final String getBankName() { return bankName; }
	/**
	 * getBankAccNo, getBankCardNo, getCardNo, getCardNumber and getAccountNo all return bankAccNo,
	 * so code using any of these names sees the same account number.
	 */
	public final String getBankAccNo() { return bankAccNo; }
	public final String getBankCardNo() { return bankAccNo; }
	public final String getCardNo() { return bankAccNo; }
	public final String getCardNumber() { return bankAccNo; }
	/**
	 * getName and getAccountName both return bankAccName, the same value as getBankAccName.
	 */
	public final String getName() { return bankAccName; }

	public final String getAccountNo() { return bankAccNo; }
	public final String getAccountName() { return bankAccName; }
	public final String getAddress() { return address; }
	/**
	 * getCountry and getBankCountry read two different fields, country and bankCountry, and each
	 * is set only by its own setter.
	 */
	public final String getCountry() { return country; }
	public final String getBankCountry() { return bankCountry; }
}
