package com.brividex.wangfu.model;

/**
 * Signature holder. signature, value1, value2, value3 and value5 can be read, while value4 and
 * value6 have setters only. The signature is kept as text with no format or length check.
 */
public final class SignInfo {
	private String signature;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value6;
	private String value5;
	
	public final String getSignature() {
		return signature;
	}
	
    public final void setSignature(String signature) {
            this.signature = signature;
    }

    public final String getValue1() {
            return value1;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final String getValue2() {
            return value2;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
    }

    public final String getValue3() {
            return value3;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final String getValue5() {
            return value5;
    }

    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final void setValue6(String value6) {
            this.value6 = value6;
    }

}
