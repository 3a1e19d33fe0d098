/*
 * Collects a payment password for an exchange transfer and submits it as a TransExchangeApply
 * request. onCreate copies the order details from the Intent extras into fields, and the submit
 * button's PayClickListener and the PayResultHandler are both built around this activity.
 * submitExchangeApply reads those fields plus password, encrypts the password, builds a MAC-signed
 * message and leaves the service reply in requestResult. The order fields, and password, therefore
 * have to be set before submitExchangeApply runs.
 */
package com.brividex.wangfu.ui.user;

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
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/******************************************************************************
 * <p>
 * Description: 外汇汇款密码输入页面
 * </p>
 * 
 *****************************************************************************/
public class TransferForeignPasswordActivity extends BaseActivity {

	public TransferForeignPasswordActivity instance;
	EditText passwordEdit;
	private Button submitButton;
	String requestResult = "";
	 Handler handler;
	
    //用于存储接收intent传递过来的参数
	Intent intent33;
	Bundle extras;
    long startTime;
    /**
     * Plain-text password that submitExchangeApply encrypts; onCreate never assigns it, so it must
     * be set before that call.
     */
    String password;
    String useKinds;
    String amount;
    String account9;
    String userName;
    String currency;
    String remark;
    String serviceFee;
    String memo;

	
	View.OnClickListener submitListener = new PayClickListener(this);

	/**
	 * 加密密码并构造transExchangeApply请求发送，返回结果存入requestResult
	 */
	static void submitExchangeApply(TransferForeignPasswordActivity activity) {
		// PackId is the timestamp text itself; String.valueOf on a String gives back the same
		// text.
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String packId = String.valueOf(reqTime);
		String termNo = AppConfig.termNo;
		String userNo = activity.account.getUmpsUserNo();
		String upmsKey = AppConfig.macKey;
		String cardNo = activity.account.getCardNo();
		String orderMemo = activity.remark;
		// OrderNo and SeqNo are both termNo followed by reqTime.substring(8), the six HHmmss
		// characters, so they are always equal and repeat for any two calls made at the same
		// HHmmss.
		String orderNo = termNo + reqTime.substring(8);
		String payAccNo = activity.account9;
		String seqNo = termNo + reqTime.substring(8);
		// The password bytes are encrypted with a key derived from the MAC key, then the hex text
		// of each encrypted byte is appended in order to form Passwd.
		byte[] encrypted = CipherUtil.encrypt(
				CryptoUtil.toBytes(activity.password),
				KeyUtil.getKey(upmsKey));
		String passwd = "";
		int length = encrypted.length;
		for (int i = 0; i < length; i++) {
			passwd = passwd + CryptoUtil.toHex(encrypted[i]);
		}
		// Signed text that mirrors params below entry for entry except Mac, so edits to one must
		// be copied to the other; a null field, as when the Intent had no extras, is concatenated
		// as the text null.
		String xml = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<TransExchangeApply>")
				.append("<PackId>" + packId + "</PackId>")
				.append("<TermNo>" + termNo + "</TermNo>")
				.append("<SeqNo>" + seqNo + "</SeqNo>")
				.append("<UserNo>" + userNo + "</UserNo>")
				.append("<Passwd>" + passwd + "</Passwd>")
				.append("<OperNo>" + activity.userName + "</OperNo>")
				.append("<UseKinds>" + activity.useKinds + "</UseKinds>")
				.append("<EmgLevel>" + "0" + "</EmgLevel>")
				.append("<PayAccNo>" + payAccNo + "</PayAccNo>")
				.append("<PayUmpsNo>" + cardNo + "</PayUmpsNo>")
				.append("<OrderCurrency>" + activity.currency + "</OrderCurrency>")
				.append("<OrderMemo>" + orderMemo + "</OrderMemo>")
				.append("<OrderAmount>" + activity.amount + "</OrderAmount>")
				.append("<OrderNo>" + orderNo + "</OrderNo>")
				.append("<FileName></FileName>")
				.append("<ReqTime>" + reqTime + "</ReqTime>")
				.append("</TransExchangeApply>").toString();

		LinkedHashMap params = new LinkedHashMap();
		params.put("PackId", packId);
		params.put("TermNo", termNo);
		params.put("SeqNo", seqNo);
		params.put("UserNo", userNo);
		params.put("Passwd", passwd);
		params.put("OperNo", activity.userName);
		params.put("UseKinds", activity.useKinds);
		params.put("EmgLevel", "0");
		params.put("PayAccNo", payAccNo);
		params.put("PayUmpsNo", cardNo);
		params.put("OrderCurrency", activity.currency);
		params.put("OrderMemo", orderMemo);
		params.put("OrderAmount", activity.amount);
		params.put("OrderNo", orderNo);
		params.put("FileName", "");
		params.put("ReqTime", reqTime);
		// Mac is a digest of the full XML text followed by the MAC key, added last and not itself
		// part of the signed text.
		params.put("Mac", CryptoUtil.digest(xml + upmsKey, "UTF-8"));
		// Unlike the bank requests, this uses the flat buildXml form and the SOAP argument name
		// data, and goes to the UPMS service.
		HashMap data = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("TransExchangeApply", params));
		activity.requestResult = new HttpSoapRequester().request(
				"transExchangeApply", data, ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_password_activity);
		instance = this;

		passwordEdit = (EditText) findViewById(R.id.et_password);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(submitListener);
		handler = new PayResultHandler(this);
		intent33 = getIntent();
		extras = intent33.getExtras();
		// Without extras every order field stays null and is later sent as such.
		if (extras != null) {
			useKinds=extras.getString("UseKinds");
			amount = extras.getString("Amount");
			account9 = extras.getString("Account");
			userName = extras.getString("UserName");
			currency = extras.getString("CionType");
			remark = extras.getString("Remark");
			serviceFee=extras.getString("ServiceFee");
		}	}
	/**
	 * 捕获返回事件按钮
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key; the repeat-count check reacts only to the first press, not
		// to auto-repeat while held.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			this.finish();

			// 按返回键时退出
			overridePendingTransition(R.anim.push_right_in,
			R.anim.push_right_out);
		}
		// Returns false for every key, including back after finishing, so no key is reported as
		// handled here.
		return false;
	}
}
