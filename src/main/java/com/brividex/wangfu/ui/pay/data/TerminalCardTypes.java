/*
 * Pairs a terminal number with a raw list of card types. The list has no element type, so each
 * item read back is an Object that callers must cast.
 */
package com.brividex.wangfu.ui.pay.data;

import java.util.List;

public final class TerminalCardTypes {
	private String terminalNo;

	public final void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public final List getCardTypes() {
		return cardTypes;
	}

	public final void setCardTypes(List cardTypes) {
		this.cardTypes = cardTypes;
	}

	private List cardTypes;

}
