package com.brividex.wangfu.model;

/**
 * Five string fields. Only value2 and value3 can be read back; value1, value4 and value5 have
 * setters only. Nothing is validated.
 */
public final class AccountInfo2 {
	
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
	
    public final String getValue2() {
            return value2;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final String getValue3() {
            return value3;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final void setValue4(String value4) {
            this.value4 = value4;
    }

}
