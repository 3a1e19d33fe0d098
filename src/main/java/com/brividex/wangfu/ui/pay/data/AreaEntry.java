/*
 * Holds one code/name pair; the area and server parsers fill code from an entry's int text and
 * name from its string text.
 */
package com.brividex.wangfu.ui.pay.data;

public final class AreaEntry {
	private String code;
	private String name;

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
