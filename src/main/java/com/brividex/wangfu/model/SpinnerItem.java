/*
 * Pairs a code with a display name for spinners; getCode, getValue, getVlaue, getId and
 * getCurrency all return code, and the other getters return name.
 */
package com.brividex.wangfu.model;

/** One spinner entry: a code (sent to the server) and the name shown. */
public class SpinnerItem {
	private String code, name;

	public SpinnerItem(String code, String name) { this.code = code; this.name = name; }
	public SpinnerItem() { }

	public void setId(String v) { code = v; }
	public void setName(String v) { name = v; }
	public String getCode() { return code; }
	public String getValue() { return code; }
	public String getVlaue() { return code; }
	public String getId() { return code; }
	public String getCurrency() { return code; }
	public String getName() { return name; }
	public String getText() { return name; }
	public String getLabel() { return name; }
	public String getDesc() { return name; }
	/**
	 * An ArrayAdapter shows each item's toString, so a spinner built that way displays name.
	 */
	public String toString() { return name; }
}
