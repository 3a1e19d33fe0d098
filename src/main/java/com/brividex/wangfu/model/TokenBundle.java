package com.brividex.wangfu.model;

/**
 * Pairs a ResponseHeader with one string. Only the header can be read back; value2 has a setter
 * alone.
 */
public final class TokenBundle {
	private ResponseHeader session;
	private String value2;
	
	public final ResponseHeader getSession() {
		return session;
	}
	
    public final void setSession(ResponseHeader session) {
            this.session = session;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
    }

}
