/*
 * Holds one transaction detail record as strings: order, serial and batch numbers, business
 * reference, dates and times, status and its memo, card and transfer account, business code, pay
 * way, amount, two fees, summary and memo. Each field has its own setter. Only the status and the
 * business reference can be read back.
 */
package com.brividex.wangfu.model;

/**
 * One queryDetail tran: each field holds the tag of the same name.
 */
public final class PayRequestInfo {

	/**
	 * Fields start as null and are stored exactly as passed, so amounts, fees and times keep
	 * whatever text and format the caller supplied.
	 */
	private String orderNo;
	private String sn;
	private String batchNo;
	private String busiRefNo;
	private String tradeDate;
	private String sysTime;
	private String status;
	private String statusMemo;
	private String cardNo;
	private String tranAccNo;
	private String tranAccName;
	private String busiCode;
	private String payWay;
	/**
	 * amount, otherPayFee and serviceFee are separate strings. Nothing here adds them or checks
	 * that they are numbers; for example, "1.00" and "1" stay distinct.
	 */
	private String amount;
	private String otherPayFee;
	private String serviceFee;
	private String finishTime;
	private String summary;
	private String memo;

    public final void setMemo(String memo) {
            this.memo = memo;
    }

    public final void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
    }

    public final void setSn(String sn) {
            this.sn = sn;
    }

    public final void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
    }

    public final void setBusiRefNo(String busiRefNo) {
            this.busiRefNo = busiRefNo;
    }

    public final void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
    }

    public final void setSysTime(String sysTime) {
            this.sysTime = sysTime;
    }

    /**
     * Calling setStatus again replaces the earlier value. statusMemo is a separate field and does
     * not change with it.
     */
    public final void setStatus(String status) {
            this.status = status;
    }

    /**
     * Returns the stored reference, or null if setStatus has not been called.
     */
    public final String getStatus() {
            return status;
    }

    public final void setStatusMemo(String statusMemo) {
            this.statusMemo = statusMemo;
    }

    public final void setCardNo(String cardNo) {
            this.cardNo = cardNo;
    }

    public final void setTranAccNo(String tranAccNo) {
            this.tranAccNo = tranAccNo;
    }

    public final void setTranAccName(String tranAccName) {
            this.tranAccName = tranAccName;
    }

    public final void setBusiCode(String busiCode) {
            this.busiCode = busiCode;
    }

    public final void setPayWay(String payWay) {
            this.payWay = payWay;
    }

    public final void setAmount(String amount) {
            this.amount = amount;
    }

    public final void setOtherPayFee(String otherPayFee) {
            this.otherPayFee = otherPayFee;
    }
    public final void setServiceFee(String serviceFee) {
    	this.serviceFee = serviceFee;
	}

    public final void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
	}

    public final void setSummary(String summary) {
        this.summary = summary;
	}
    
    /**
     * Returns the business reference exactly as stored by setBusiRefNo, or null before that call.
     * It is not derived from orderNo or batchNo.
     */
    public final String getBusiRefNo() {
    	return busiRefNo;
	}
}
