/*
 * Collects the payment password for a transfer whose details arrive in the launching intent's
 * extras, then builds and sends signed SOAP requests. submitTransfer fills the activity's request
 * fields, encrypts the pay password, signs an XML copy of the request and sends the same values as
 * nested maps in a "payTo" call. saveBankAccount sends the payee's bank account with a digest over
 * its fields, and queryAccount sends an account query whose result goes to TransferCodeHandler.
 * All of them share state through the activity's fields, and the reply text of both posting
 * methods is left in response.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TransferConfirmCodeActivity extends BaseActivity {

    public TransferConfirmCodeActivity selfActivity;
    private Button              confirmButton;
    EditText                    passwordEdit;
    /**
     * Built when the field is initialised, before onCreate runs; it only keeps the activity
     * reference at that point.
     */
    private View.OnClickListener confirmClickListener = new PasswordConfirmClickListener(this);
    Handler                    handler;
    Intent                     intent29;
    Intent                     resultIntent = new Intent();
    Bundle						extras;
    String						account7;            				
    String						fundsAmount;						
    String						bankAccount;						
    String						userName;							
    String						remark;							
    String						phoneNum;						
    // 支付密码
    String						payPassword;
    String						mobNo;
    String						cardType;
    String						serviceCost;	
    String						tradeDate;						
    String						orderNo;
    /**
     * Sent both in the signed XML header and in the header map, so both carry the same transaction
     * code.
     */
    String						tranCode = "8004";

    String 						track2;
    String 						track3;
    String 						recCardNo; //收款卡号 
    String						recAccName;		
    String						summary;			
    /**
     * Starts empty and is overwritten with the reply text by submitTransfer or saveBankAccount.
     */
    String 						response = "";
    String 						termNo;  
    String						payType;
    String      				payWay;
    String  					trackNo;
    String  					signKey;
    String						merNo;
    String						secretKey;
     String						payCardNo;   
     String						payBankAccNo;
     String     				toFlag;

     long						startTime;

    /**
     * Returns at once; the transfer work happens on the new TransferConfirmThread, which gets this
     * activity.
     */
    static void startTransferThread(TransferConfirmCodeActivity activity) {
        new TransferConfirmThread(activity).start();
    }

    // 组装转账请求并提交
    static void submitTransfer(TransferConfirmCodeActivity activity) {
        // The terminal number for this call comes from cardId, whereas saveBankAccount uses
        // merchantId for its TermNo.
        activity.termNo = com.brividex.wangfu.config.EnvConfig.cardId;
        // This timestamp is reused as reqTime in both the XML and the header map, so the two
        // values are always equal.
        activity.trackNo = com.brividex.wangfu.util.DateUtil.formatNow("yyyyMMddHHmmss");
        activity.merNo = com.brividex.wangfu.config.EnvConfig.merchantNo;
        activity.signKey = com.brividex.wangfu.config.EnvConfig.transferKey;
        // Precondition: activity.account must be set, since its account id is read here without a
        // null check.
        activity.payCardNo = activity.account.getAcctId();
        activity.payBankAccNo = "";
        // The password text is turned into bytes by CryptoUtil.toBytes and encrypted with a key
        // derived from signKey; the loop below then appends each encrypted byte's hex text in
        // order.
        byte[] btemp = com.brividex.wangfu.util.CipherUtil.encrypt(
                com.brividex.wangfu.util.CryptoUtil.toBytes(activity.payPassword),
                com.brividex.wangfu.util.KeyUtil.getKey(activity.signKey));
        String payPass = "";
        for (byte b : btemp) {
            payPass += com.brividex.wangfu.util.CryptoUtil.toHex(b);
        }
        activity.payType = "1";
        activity.toFlag = "";
        // The order number is the current time in milliseconds, so two submissions in the same
        // millisecond would share it.
        activity.orderNo = String.valueOf(System.currentTimeMillis());
        activity.track2 = "";
        activity.track3 = "";
        activity.payWay = "0";
        activity.tradeDate = com.brividex.wangfu.util.DateUtil.formatNow("yyyyMMdd");
        activity.mobNo = activity.phoneNum;
        // The remark entered for the transfer becomes the summary, and the incoming "Account"
        // extra becomes the receiving card number.
        activity.summary = activity.remark;
        activity.recCardNo = activity.account7;
        activity.recAccName = "yishua";
        activity.secretKey = com.brividex.wangfu.config.AppConfig.signSuffix;
        // The amount is formatted once and the same string goes into both the signed XML and the
        // dataBody map.
        String amount = com.brividex.wangfu.util.AmountUtil.format(activity.fundsAmount);
        // xml 组装
        String xmlData = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<payTo>")
                .append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
                .append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
                .append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
                .append("</header>").append("<dataBody>").append("<payCardNo>" + activity.payCardNo + "</payCardNo>")
                .append("<payBankAccNo>" + activity.payBankAccNo + "</payBankAccNo>").append("<payPass>" + payPass + "</payPass>")
                .append("<payWay>" + activity.payWay + "</payWay>").append("<payType>" + activity.payType + "</payType>")
                .append("<track2>" + activity.track2 + "</track2>").append("<track3></track3>")
                .append("<toFlag>" + activity.toFlag + "</toFlag>").append("<orderNo>" + activity.orderNo + "</orderNo>")
                .append("<amount>" + amount + "</amount>").append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
                .append("<recCardNo>" + activity.recCardNo + "</recCardNo>")
                .append("<recAccName>" + activity.recAccName + "</recAccName>").append("<mobNo>" + activity.mobNo + "</mobNo>")
                .append("<summary>" + activity.summary + "</summary>").append("</dataBody>").append("</payTo>").toString();
        // The XML text is only the input to this digest, with secretKey and then signKey appended
        // before hashing as UTF-8; the body that is actually sent is built from the maps below.
        String sign = com.brividex.wangfu.util.CryptoUtil.digest(new StringBuilder(xmlData).append(activity.secretKey)
                .append(activity.signKey).toString(), "UTF-8");

        // LinkedHashMap keeps insertion order, so any iteration over these maps yields the fields
        // in the order they are put here.
        LinkedHashMap header = new LinkedHashMap();
        header.put("tranCode", activity.tranCode);
        header.put("termNo", activity.termNo);
        header.put("merNo", activity.merNo);
        header.put("trackNo", activity.trackNo);
        header.put("reqTime", activity.trackNo);
        // The signature travels only in the header map; it is not part of the text it was computed
        // over.
        header.put("sign", sign);

        LinkedHashMap dataBody = new LinkedHashMap();
        dataBody.put("payCardNo", activity.payCardNo);
        dataBody.put("payBankAccNo", activity.payBankAccNo);
        dataBody.put("payPass", payPass);
        dataBody.put("payWay", activity.payWay);
        dataBody.put("payType", activity.payType);
        dataBody.put("track2", activity.track2);
        dataBody.put("track3", activity.track3);
        dataBody.put("toFlag", activity.toFlag);
        dataBody.put("orderNo", activity.orderNo);
        dataBody.put("amount", amount);
        dataBody.put("tradeDate", activity.tradeDate);
        dataBody.put("recCardNo", activity.recCardNo);
        dataBody.put("recAccName", activity.recAccName);
        dataBody.put("mobNo", activity.mobNo);
        dataBody.put("summary", activity.summary);

        // The header and dataBody maps are nested under the "payTo" root, and the resulting XML is
        // sent as the single "arg0" argument.
        LinkedHashMap payTo = new LinkedHashMap();
        payTo.put("header", header);
        payTo.put("dataBody", dataBody);
        HashMap request = com.brividex.wangfu.param.XmlUtil.singleEntryMap("arg0",
                com.brividex.wangfu.param.XmlUtil.buildNestedXml("payTo", payTo));
        // The call goes to the BANK service over WAN, and its reply string replaces whatever
        // response held before.
        activity.response = new com.brividex.wangfu.net.HttpSoapRequester().request("payTo", request,
                com.brividex.wangfu.net.ServiceType.BANK, com.brividex.wangfu.net.NetworkType.WAN);
    }

    // 保存收款银行账户
    static void saveBankAccount(TransferConfirmCodeActivity activity) {
        // Without a logged-in account nothing is sent and response keeps its previous value.
        if (activity.account != null) {
            String reqTime = com.brividex.wangfu.util.DateUtil.formatNow("yyyyMMddHHmmss");
            String termNo = com.brividex.wangfu.config.EnvConfig.merchantId;
            String acctId = activity.account.getAcctId();
            String bankAccNo = activity.bankAccount;
            String mobileNo = activity.phoneNum;
            String key = com.brividex.wangfu.config.EnvConfig.merchantKey;
            // The pack id is the same timestamp string as reqTime.
            String packId = String.valueOf(reqTime);
            // The digest input is every sent value in the same order as the params map (PackId,
            // AcctId, "2", CardType, BankAccNo, BankAccName, an empty BankCode, MobileNo, TermNo,
            // ReqTime) followed by merchantKey, which is hashed as UTF-8 but never sent.
            String macData = com.brividex.wangfu.util.CryptoUtil.digest(new StringBuilder(packId).append(acctId).append("2")
                    .append(activity.cardType).append(bankAccNo).append(activity.userName).append("").append(mobileNo)
                    .append(termNo).append(reqTime).append(key).toString(), "UTF-8");
            LinkedHashMap params = new LinkedHashMap();
            params.put("PackId", packId);
            params.put("AcctId", acctId);
            // The fixed operation type "2" must match the "2" placed in the digest input above.
            params.put("OperType", "2");
            params.put("CardType", activity.cardType);
            params.put("BankAccNo", bankAccNo);
            params.put("BankAccName", activity.userName);
            params.put("BankCode", "");
            params.put("MobileNo", mobileNo);
            params.put("TermNo", termNo);
            params.put("ReqTime", reqTime);
            params.put("Mac", macData);
            HashMap request = com.brividex.wangfu.param.XmlUtil.singleEntryMap("data",
                    com.brividex.wangfu.param.XmlUtil.buildXml("EpayBankAccInfo", params));
            // The request goes to the APP service over WAN, not the BANK service used by
            // submitTransfer.
            activity.response = new com.brividex.wangfu.net.HttpSoapRequester().request("epayBankAccInfo", request,
                    com.brividex.wangfu.net.ServiceType.APP, com.brividex.wangfu.net.NetworkType.WAN);
        }
    }

    // 转账成功后保存收款账户，再打开成功页
    final void onTransferSuccess() {
        // Returns immediately; the saving and navigation run on PasswordSubmitThread, which gets
        // this activity.
        new PasswordSubmitThread(this).start();
    }

    // 查询数据
    protected final void queryAccount(String account) {
        String nowDate = com.brividex.wangfu.util.DateUtil.formatNow("yyyyMMddHHmmss");// 查询当前交易日期
        // The terminal number is cardId, unless ServiceUrls.useTestServer is set, in which case
        // merchantId is used.
        String merchantId = com.brividex.wangfu.config.EnvConfig.cardId;
        if (com.brividex.wangfu.config.ServiceUrls.useTestServer) {
            merchantId = com.brividex.wangfu.config.EnvConfig.merchantId;
        }

        String key = com.brividex.wangfu.config.EnvConfig.merchantKey;
        String passwd ="";
        byte[] btemp = com.brividex.wangfu.util.CipherUtil.encrypt(
                this.account.getPassword().getBytes(),
                com.brividex.wangfu.util.KeyUtil.getKey(key));
        for (byte b : btemp) {
            passwd += com.brividex.wangfu.util.CryptoUtil.toHex(b);
        }
        // The pack id is the current time in milliseconds and appears both in the digested XML and
        // in the params map.
        final String packId = String.valueOf(System.currentTimeMillis());
        // xml 组装
        StringBuffer sb = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<AccQueryEx>").append("<PackId>" + packId + "</PackId>")
                .append("<AcctId>" + account + "</AcctId>")
                .append("<AccType>" + "01" + "</AccType>")
                .append("<QryAccId>" + account + "</QryAccId>").append("<Pwd>" + "" + "</Pwd>")
                .append("<TermNo>" + merchantId + "</TermNo>")
                .append("<ReqTime>" + nowDate + "</ReqTime>").append("</AccQueryEx>");

        String xmlData = sb.toString();// xml data
        // The MAC is a UTF-8 digest of the XML text with merchantKey appended; the XML itself is
        // not sent, only the params map carrying the same values plus Mac.
        String macData = com.brividex.wangfu.util.CryptoUtil.digest(new StringBuilder(xmlData)
                .append(key).toString(), "UTF-8");

        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("PackId", packId);
        params.put("AcctId", account);
        params.put("AccType", "01");
        params.put("QryAccId", account);
        params.put("Pwd", "");
        params.put("TermNo", merchantId);
        params.put("ReqTime", nowDate);
        params.put("Mac", macData);

    	String msg = "";
        String bizMessage = params.toString();
        msg = "--temp-" + bizMessage;
        // Any open dialog is dismissed before the query starts.
        com.brividex.wangfu.util.DialogUtil.dismiss();
        // Uses selfActivity, which is only set in onCreate, so this method must run after
        // onCreate; the result is delivered to a TransferCodeHandler bound to this activity.
        com.brividex.wangfu.param.AcctQueryApi.queryAccountEx(selfActivity, params, new TransferCodeHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.funds_confids_password);
        // Set before anything else uses it; queryAccount passes it to the query API.
        selfActivity = this;

        confirmButton  = (Button) findViewById(R.id.btn_confirm);
        passwordEdit   = (EditText) findViewById(R.id.et_password);
        confirmButton.setOnClickListener(confirmClickListener);

        handler = new TransferConfirmHandler2(this);

        intent29 = getIntent();
        extras = intent29.getExtras();

        // With no extras, all the transfer fields stay null, and string concatenation in
        // submitTransfer would then write the text "null" into the XML.
        if(null!=extras){

            // "Account" is the receiving account (recCardNo in submitTransfer), while
            // "BankAccount", "UserName", "PhoneNum" and "CardType" feed the bank-account record
            // sent by saveBankAccount.
            account7 = extras.getString("Account");
            fundsAmount  = extras.getString("FundsAmount");
            bankAccount		= extras.getString("BankAccount");
            userName			= extras.getString("UserName");				
            remark			= extras.getString("Remark");						
            phoneNum			= extras.getString("PhoneNum");
            cardType = extras.getString("CardType");
            serviceCost = extras.getString("ServiceCost");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press closes the screen with a right-push animation; key repeats and
        // all other keys fall through, and both branches return false.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){

            finish();

            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            return false;

        } else {

            return false;

        }
    }

}
