/*
 * Holds a password input and submits a transfer to a bank account. onCreate copies the transfer
 * details from the extras into fields and wires the confirm listener and the handler.
 * startConfirmRequest and submitPayment each show a loading dialog and then start a different
 * background thread, passing it the activity. sendPayToBank signs and sends the payment request
 * with the password encrypted. saveBankAccountInfo sends the receiving account details to another
 * service, authenticated by a MAC. Both leave the reply in the package-visible response field.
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
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class FundsToBankConfirmCodeActivity extends BaseActivity {

	public FundsToBankConfirmCodeActivity self;
	private Button confirmButton;

	EditText passwordInput;

	private Intent intent25;
	private Bundle extras;

	String bankAccType;
	String bankAccNo;
	String bankCode;
	String bankAccName;
	String bankName;
	String fundsAmount;
	String password;
	String phoneNum;
	String remark;
	String serviceCost;

	String merNo;
	String termNo;
	String tranCode;
	String trackNo;
	String signSalt;
	String secretKey;
	String recCardNo;
	String payWay;
	String payBankAccNo;
	String payType;
	String tradeDate;
	String orderNo;
	String toFlag;
	String payCardNo;
	String idNo;
	String idType;
	String mobNo;
	String bankAccProp;
	String summary;

	String response = "";
	Handler handler;
	String pendingCode;
	long startTime;

	/**
	 * The dialog is shown before the thread starts, so it stays on screen for the whole request;
	 * unlike submitPayment, this starts a TransferSubmitThread.
	 */
	static void startConfirmRequest(FundsToBankConfirmCodeActivity activity) {
		activity.showLoadingDialog();
		new TransferSubmitThread(activity).start();
	}

	// Builds the signed payToBank request, sends it and keeps the reply in response
	static void sendPayToBank(FundsToBankConfirmCodeActivity activity) {
		activity.termNo = AppConfig.termNo;
		// A one-second-resolution timestamp, reused below as reqTime.
		activity.trackNo = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8010";
		activity.merNo = AppConfig.merNo;
		activity.secretKey = AppConfig.secretKey;
		activity.payCardNo = activity.account.getCardNo();
		activity.payBankAccNo = "";
		activity.bankAccProp = "0";
		activity.mobNo = activity.phoneNum;
		activity.summary = activity.remark;
		activity.idType = "";
		activity.payWay = "0";
		activity.recCardNo = "";
		activity.payType = "0";
		activity.idNo = "";
		activity.bankAccType = "00";
		// Milliseconds since the epoch, so two orders built in the same millisecond share an order
		// number.
		activity.orderNo = String.valueOf(System.currentTimeMillis());
		// Copied once so the XML and the body map carry the same name.
		String accountName = activity.bankAccName;
		activity.tradeDate = DateUtil.formatNow("yyyyMMdd");
		activity.toFlag = "";
		// the password is encrypted with the secret key and sent as hex
		byte[] encryptedPass = CipherUtil.encrypt(CryptoUtil.digestBytes(activity.password), KeyUtil.getKey(activity.secretKey));
		String payPass = "";
		int length = encryptedPass.length;
		// Appends the hex text of each encrypted byte in byte order, building a new string on
		// every pass.
		for (int i = 0; i < length; i++) {
			payPass = new StringBuilder(String.valueOf(payPass)).append(CryptoUtil.toHex(encryptedPass[i])).toString();
		}
		// fundsAmount is parsed and turned back into text before formatting, so "12" reaches
		// AmountUtil.format as "12.0" and "1e3" as "1000.0". A non-numeric amount throws
		// NumberFormatException here, and a null one throws NullPointerException.
		String amount = AmountUtil.format(String.valueOf(Double.parseDouble(activity.fundsAmount)));
		activity.signSalt = AppConfig.signSalt;
		// This text is used only for the signature. Its elements follow the header and body maps
		// below in the same order, so both must change together for the signature to cover what is
		// sent.
		String requestXml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<payToBank>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<payCardNo>" + activity.payCardNo + "</payCardNo>")
				.append("<payBankAccNo>" + activity.payBankAccNo + "</payBankAccNo>").append("<payPass>" + payPass + "</payPass>")
				.append("<payWay>" + activity.payWay + "</payWay>").append("<payType>" + activity.payType + "</payType>")
				.append("<toFlag>" + activity.toFlag + "</toFlag>").append("<orderNo>" + activity.orderNo + "</orderNo>")
				.append("<amount>" + amount + "</amount>").append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
				.append("<recCardNo>" + activity.recCardNo + "</recCardNo>").append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>").append("<bankAccName>" + accountName + "</bankAccName>")
				.append("<idType>" + activity.idType + "</idType>").append("<idNo>" + activity.idNo + "</idNo>")
				.append("<mobNo>" + activity.mobNo + "</mobNo>").append("<summary>" + activity.summary + "</summary>")
				.append("</dataBody>").append("</payToBank>").toString();
		// the signature covers the request XML followed by the salt and the secret key
		String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(requestXml)).append(activity.signSalt).append(activity.secretKey)
				.toString(), "UTF-8");
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap();
		body.put("payCardNo", activity.payCardNo);
		body.put("payBankAccNo", activity.payBankAccNo);
		body.put("payPass", payPass);
		body.put("payWay", activity.payWay);
		body.put("payType", activity.payType);
		body.put("toFlag", activity.toFlag);
		body.put("orderNo", activity.orderNo);
		body.put("amount", amount);
		body.put("tradeDate", activity.tradeDate);
		body.put("recCardNo", activity.recCardNo);
		body.put("bankCode", activity.bankCode);
		body.put("bankAccType", activity.bankAccType);
		body.put("bankAccProp", activity.bankAccProp);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("bankAccName", accountName);
		body.put("idType", activity.idType);
		body.put("idNo", activity.idNo);
		body.put("mobNo", activity.mobNo);
		body.put("summary", activity.summary);
		LinkedHashMap request = new LinkedHashMap();
		request.put("header", header);
		request.put("dataBody", body);
		// Sent as the single "arg0" parameter; request returns the reply, so this blocks until it
		// arrives.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("payToBank", request));
		activity.response = new HttpSoapRequester().request("payToBank", params, ServiceType.BANK, NetworkType.WAN);
	}

	// Sends the receiving bank account details with a MAC; the reply is kept in response
	static void saveBankAccountInfo(FundsToBankConfirmCodeActivity activity) {
		// With no account nothing is sent, and response keeps whatever value it had before.
		if (activity.account != null) {
			String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
			String appTermNo = AppConfig.appTermNo;
			String acctId = activity.account.getCardNo();
			String accNo = activity.bankAccNo;
			String accName = activity.bankAccName;
			String mobile = activity.phoneNum;
			String macKey = AppConfig.macKey;
			// packId is the same timestamp as reqTime, so PackId and ReqTime carry one value.
			String packId = String.valueOf(reqTime);
			// The MAC input is the sent values in map order, with OperType "2" and CardType "1"
			// written inline, followed by macKey, which is not itself sent. This request uses
			// appTermNo and macKey rather than termNo, secretKey or the salt.
			String mac = CryptoUtil.digest(new StringBuilder(String.valueOf(packId)).append(acctId).append("2").append("1")
					.append(accNo).append(accName).append(activity.bankCode).append(mobile).append(appTermNo).append(reqTime).append(macKey).toString(),
					"UTF-8");
			LinkedHashMap info = new LinkedHashMap();
			info.put("PackId", packId);
			info.put("AcctId", acctId);
			info.put("OperType", "2");
			info.put("CardType", "1");
			info.put("BankAccNo", accNo);
			info.put("BankAccName", accName);
			info.put("BankCode", activity.bankCode);
			info.put("MobileNo", mobile);
			info.put("TermNo", appTermNo);
			info.put("ReqTime", reqTime);
			info.put("Mac", mac);
			// Unlike the payment request, this map is flat: it is built with buildXml and sent as
			// the "data" parameter to the APP service.
			HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("EpayBankAccInfo", info));
			activity.response = new HttpSoapRequester()
					.request("epayBankAccInfo", params, ServiceType.APP, NetworkType.WAN);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_confids_password);
		self = this;

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		passwordInput = (EditText) findViewById(R.id.et_password);
		// confirmListener is declared further down, but as a field initializer it is already set
		// by the time onCreate runs.
		confirmButton.setOnClickListener(confirmListener);
		handler = new FundsToBankConfirmCodeHandler(self);

		intent25 = getIntent();
		extras = intent25.getExtras();
		// Without extras every transfer field stays null.
		if (extras != null) {
			bankAccNo = extras.getString("BankAccount");
			bankCode = extras.getString("BankCode");
			bankAccName = extras.getString("UserName");
			bankName = extras.getString("BankName");
			fundsAmount = extras.getString("FundsAmount");
			password = extras.getString("Password");
			phoneNum = extras.getString("PhoneNum");
			remark = extras.getString("Remark");
			serviceCost = extras.getString("ServiceCost");
		}

	}

	View.OnClickListener confirmListener = new CodeConfirmClickListener(this);

	/**
	 * Follows the same pattern as startConfirmRequest, but as an instance method that starts a
	 * TransferResultThread.
	 */
	public final void submitPayment() {
		showLoadingDialog();
		new TransferResultThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press finishes the screen with the slide animation; every
		// key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return false;
		} else {
			return false;
		}
	}

}
