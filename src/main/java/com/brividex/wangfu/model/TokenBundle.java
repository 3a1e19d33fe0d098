package com.brividex.wangfu.model;

/**
 * charge reply: the header and the dataBody text (value2).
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

	public final void setHeader(ResponseHeader v) { session = v; }
	public final void setDataBody(String v) { value2 = v; }
	public final ResponseHeader getHeader() { return session; }
}
