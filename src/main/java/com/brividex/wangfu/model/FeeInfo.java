/*
 * Holds the service fee body; getServiceFee and getFee both return the ServiceFee String, null
 * until setServiceFee runs.
 */
package com.brividex.wangfu.model;

/** dataBody of the qryServiceFee reply (PayResponseParser). */
public class FeeInfo {
	private String serviceFee, channelType;

	public void setServiceFee(String v) { serviceFee = v; }
	public void setChannelType(String v) { channelType = v; }
	public String getServiceFee() { return serviceFee; }
	public String getFee() { return serviceFee; }
}
