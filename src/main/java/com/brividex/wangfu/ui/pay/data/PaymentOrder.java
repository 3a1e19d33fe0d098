/*
 * Plain mutable record of one payment order: order number, paying and receiving card numbers,
 * amount, transaction time, merchant name and number, bank name and remark. Every value, the
 * amount included, is kept as a String and nothing is parsed or checked, so each format is
 * whatever the caller stores. The names of its card number, order number and amount fields match
 * the keys PayConfirmActivity puts in its pay and cancel request maps.
 */
package com.brividex.wangfu.ui.pay.data;

public final class PaymentOrder {
    private String orderNo;

    private String payCardNo;

    private String destCardNo;

    /**
     * Text, not a number: "12.30" stays exactly as given.
     */
    private String amount;

    private String tranTime;

    private String merchantName;

    private String merchantNo;

    private String bankName;

    private String remark;

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public final String getDestCardNo() {
        return destCardNo;
    }

    public final void setDestCardNo(String destCardNo) {
        this.destCardNo = destCardNo;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public final String getTranTime() {
        return tranTime;
    }

    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public final String getMerchantName() {
        return merchantName;
    }

    public final void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public final String getMerchantNo() {
        return merchantNo;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getBankName() {
        return bankName;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
