/*
 * Pairs a ResponseHeader with the data body of a reply, which is kept as an unparsed string.
 */
package com.brividex.wangfu.model;

/**
 * charge reply: the header and the dataBody text.
 */
public final class TokenBundle {
	private ResponseHeader header;
	private String dataBody;
	
	public final ResponseHeader getHeader() {
		return header;
	}
	
    public final void setHeader(ResponseHeader header) {
            this.header = header;
    }

    public final void setDataBody(String dataBody) {
            this.dataBody = dataBody;
    }

}
