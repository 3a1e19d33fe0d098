/*
 * Holds one print layout entry as Strings: left and right text, a field id, X and Y position and
 * the two font sizes, stored as given with no number parsing.
 */
package com.brividex.wangfu.model;

/** One PrintFormat entry of the getDownLoadCard reply. */
public class PrintFormatField {
	private String printLeft, printRight, feildId, sitX, sitY, leftfontSize, rightfontSize;

	public void setPrintLeft(String v) { printLeft = v; }
	public void setPrintRight(String v) { printRight = v; }
	public void setFeildId(String v) { feildId = v; }
	public void setSitX(String v) { sitX = v; }
	public void setSitY(String v) { sitY = v; }
	public void setLeftfontSize(String v) { leftfontSize = v; }
	public void setRightfontSize(String v) { rightfontSize = v; }
}
