/*
 * Mutable holder for one customer's id, name, type, status, remark and a raw ArrayList of items,
 * with no checks or defaults, so every field stays null until its setter runs.
 */
package com.brividex.wangfu.ui.pay.data;

import java.util.ArrayList;

public final class CustomerInfo {
	
	private String customerId;
	private String customerName;
	private String type;
	private String status;
	private String remark;
	/**
	 * Raw, untyped list; the setter keeps the caller's list and the getter returns that same
	 * reference, so a change made through either side is seen by both.
	 */
	private ArrayList items;

	public final String getCustomerId() {
		return customerId;
	}

	public final void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public final void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final String getCustomerName() {
		return customerName;
	}

	public final ArrayList getItems() {
		return items;
	}
}
