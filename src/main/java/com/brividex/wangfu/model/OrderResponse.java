/*
 * Pairs the reply header with its OrderDetail2 body; getResult returns that body object, and both
 * getters return null until their setters run.
 */
package com.brividex.wangfu.model;

/** epayDaiShou reply (OrderResultParser). */
public class OrderResponse {
	private ResponseHeader header;
	private OrderDetail2 orderDetail;

	public void setHeader(ResponseHeader v) { header = v; }
	public void setOrderDetail(OrderDetail2 v) { orderDetail = v; }
	public ResponseHeader getHeader() { return header; }
	public OrderDetail2 getResult() { return orderDetail; }
}
