/*
 * Holds a payment reply's token, response code and message; respCode and respMsg match the key
 * names the pay callbacks read from their result maps, where "0000" is the success code.
 */
package com.brividex.wangfu.ui.pay.data;

/**
 * 支付接口响应
 * 
 */
public final class PaymentResponse {
    private String token;

    private String respCode;

    private String respMsg;

    public final String getRespCode() {
        return respCode;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public final void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

}
