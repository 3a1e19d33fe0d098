/*
 * Holds the header and OrderDetail2 body of the bank payment reply; getHeader reads the header.
 */
package com.brividex.wangfu.model;

/** payToBank reply (PaymentParser). */
public class PaymentResult {
	private ResponseHeader header;
	private OrderDetail2 detail;

	public void setHeader(ResponseHeader v) { header = v; }
	public void setDetail(OrderDetail2 v) { detail = v; }
	public ResponseHeader getHeader() { return header; }
}
