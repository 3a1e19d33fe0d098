package com.brividex.wangfu.model;

import java.io.Serializable;

/**
 * Detailed order record that can go through Java serialization. Every field is a String, which is
 * itself serializable, so no field needs special handling when written or read.
 * One qryBindAccInfo acc: orderId = bankCode, value2 = bankName, value3 = bankAccNo,
 * updateTime = bankAccName, value5..value23 = mobNo .. exchangeCurrency, remark = bankNameF,
 * value25..value29 = proxyBank, bankCountry, bankCity, swiftCode, bindSource.
 */
public final class OrderDetail implements Serializable {

	private String orderId;
	private String value2;
	private String value3;
	private String value5;
	private String value6;
	private String value7;
	private String value8;
	/**
	 * updateTime is kept as text rather than a Date. Comparing two values with String.compareTo
	 * orders them character by character, which matches time order only when both use the same
	 * fixed-width format.
	 */
	private String updateTime;
	private String remark;
	private String value25;
	private String value27;
	private String value28;
	private String value29;
	private String value9;
	private String value10;
	private String value11;
	private String value12;
	private String value13;
	private String value14;
	private String value15;
	private String value16;
	private String value17;
	private String value18;
	private String value19;
	private String value20;
	private String value21;
	private String value22;
	private String value23;
	private String value26;

	/**
	 * There are no value1, value4 or value24 fields: orderId, updateTime and remark hold them.
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final void setValue2(String value2) {
		this.value2 = value2;
	}

	public final void setValue3(String value3) {
		this.value3 = value3;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final String getValue5() {
		return value5;
	}

	public final void setValue5(String value5) {
		this.value5 = value5;
	}

	public final String getValue6() {
		return value6;
	}

	public final void setValue6(String value6) {
		this.value6 = value6;
	}

	public final String getValue7() {
		return value7;
	}

	public final void setValue7(String value7) {
		this.value7 = value7;
	}

	public final String getValue8() {
		return value8;
	}

	public final void setValue8(String value8) {
		this.value8 = value8;
	}

	public final String getValue9() {
		return value9;
	}

	public final void setValue10(String value10) {
		this.value10 = value10;
	}

	public final String getUpdateTime() {
		return updateTime;
	}

	public final void setValue12(String value12) {
		this.value12 = value12;
	}

	public final String getValue25() {
		return value25;
	}

	public final void setValue13(String value13) {
		this.value13 = value13;
	}

	public final String getValue27() {
		return value27;
	}

	public final void setValue14(String value14) {
		this.value14 = value14;
	}

	public final String getValue28() {
		return value28;
	}

	public final void setValue15(String value15) {
		this.value15 = value15;
	}

	public final String getValue29() {
		return value29;
	}

	public final void setValue16(String value16) {
		this.value16 = value16;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setValue17(String value17) {
		this.value17 = value17;
	}

	public final void setValue18(String value18) {
		this.value18 = value18;
	}

	public final void setValue19(String value19) {
		this.value19 = value19;
	}

	public final void setValue11(String value11) {
		this.value11 = value11;
	}

	public final void setValue9(String value9) {
		this.value9 = value9;
	}

	public final void setValue20(String value20) {
		this.value20 = value20;
	}

	public final void setValue21(String value21) {
		this.value21 = value21;
	}

	public final void setValue22(String value22) {
		this.value22 = value22;
	}

	public final void setValue23(String value23) {
		this.value23 = value23;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public final void setValue25(String value25) {
		this.value25 = value25;
	}

	public final void setValue26(String value26) {
		this.value26 = value26;
	}

	public final void setValue27(String value27) {
		this.value27 = value27;
	}

	public final void setValue28(String value28) {
		this.value28 = value28;
	}

	public final void setValue29(String value29) {
		this.value29 = value29;
	}

	public final void setBankCode(String v) { orderId = v; }
	public final void setBankName(String v) { value2 = v; }
	public final void setBankAccNo(String v) { value3 = v; }
	public final void setBankAccName(String v) { updateTime = v; }
	public final void setMobNo(String v) { value5 = v; }
	public final void setBankAccType(String v) { value6 = v; }
	public final void setBankAccProp(String v) { value7 = v; }
	public final void setIsSignUser(String v) { value8 = v; }
	public final void setInstAccNo(String v) { value9 = v; }
	public final void setInstAccName(String v) { value10 = v; }
	public final void setInstBankCode(String v) { value11 = v; }
	public final void setInstBankName(String v) { value12 = v; }
	public final void setInstPayAccNo(String v) { value13 = v; }
	public final void setInstPayAccName(String v) { value14 = v; }
	public final void setInstPayBankCode(String v) { value15 = v; }
	public final void setInstPayBankName(String v) { value16 = v; }
	public final void setSignAmtLimit(String v) { value17 = v; }
	public final void setSignBeginDate(String v) { value18 = v; }
	public final void setSignEndDate(String v) { value19 = v; }
	public final void setSignDate(String v) { value20 = v; }
	public final void setCountry(String v) { value21 = v; }
	public final void setAdress(String v) { value22 = v; }
	public final void setExchangeCurrency(String v) { value23 = v; }
	public final void setBankNameF(String v) { remark = v; }
	public final void setProxyBank(String v) { value25 = v; }
	public final void setBankCountry(String v) { value26 = v; }
	public final void setBankCity(String v) { value27 = v; }
	public final void setSwiftCode(String v) { value28 = v; }
	public final void setBindSource(String v) { value29 = v; }
	public final String getBankCode() { return orderId; }
	public final String getBankName() { return value2; }
	public final String getBankAccNo() { return value3; }
	public final String getBankCardNo() { return value3; }
	public final String getCardNo() { return value3; }
	public final String getCardNumber() { return value3; }
	public final String getBankAccName() { return updateTime; }
	public final String getName() { return updateTime; }
	public final String getBankAccType() { return value6; }
	public final String getMobNo() { return value5; }

	public final String getAccountNo() { return value3; }
	public final String getAccountName() { return updateTime; }
	public final String getAddress() { return value22; }
	public final String getCountry() { return value21; }
	public final String getProxyBank() { return value25; }
	public final String getBankCountry() { return value26; }
	public final String getBankCity() { return value27; }
}
