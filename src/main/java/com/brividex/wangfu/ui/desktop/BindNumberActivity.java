/*
 * Binds a mobile number to the current card with three HttpSoapRequester calls to ServiceType.UPMS
 * over NetworkType.WAN: send an SMS code, verify it, then modify the card info. Each static
 * builder fills a LinkedHashMap, signs it with a Mac and stores the reply in pendingRequest. The
 * first two share the packId, termNo, mobNo, reqTime and macKey fields, so sendValidationCode must
 * run before verifyValidationCode. onCreate wires the code button, the submit button, the
 * countdown timer and the handler, each a separate class built with this activity.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CryptoUtil;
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
import com.brividex.wangfu.util.KeyUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 绑定手机号码activity
 * 
 */
public class BindNumberActivity extends BaseActivity {

	Button getCodeButton;
	Button submitButton;
	EditText checkCodeInput;
	EditText cardPasswordInput;
	EditText phoneInput;

	String countdown = "0";

	BindNumberCountDownTimer codeSender;

	String mobileNumber;
	String cardPassword;
	String validationCode;

	String reqTime;
	Handler handler;

	String packId;
	String mobNo;
	String termNo;
	String macKey;
	String pendingRequest;

	/**
	 * 发送短信验证码
	 */
	static void sendValidationCode(BindNumberActivity activity) {
		// The packId is the current millisecond count as a decimal string, and it doubles as the
		// OrderNo of this send.
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.mobNo = activity.mobileNumber;
		String orderNo = activity.packId;
		activity.macKey = AppConfig.macKey;
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("PackId", activity.packId);
		map.put("TermNo", activity.termNo);
		map.put("OrderNo", orderNo);
		map.put("MobNo", activity.mobNo);
		map.put("SmsType", "02");
		map.put("ValidationCode", "FFFFFF");
		map.put("ExpirationTime", "1");
		map.put("ReqTime", activity.reqTime);
		// The Mac is the digest of the XML built from the entries inserted so far, plus macKey.
		// The Mac entry is added afterwards, so the order and values above must match what is
		// serialised again on the next line.
		map.put("Mac", CryptoUtil.digest(XmlUtil.buildXml("SendValidationCode", map) + activity.macKey, "UTF-8"));
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("SendValidationCode", map));
		activity.pendingRequest = new HttpSoapRequester().request("sendValidationCode", data, ServiceType.UPMS,
				NetworkType.WAN);
	}

	/**
	 * 校验短信验证码，订单号取上一次发送时的报文编号
	 */
	static void verifyValidationCode(BindNumberActivity activity) {
		// Captures the packId left by the last send before replacing it. If the send used packId
		// "1000", this request goes out with OrderNo "1000" and a fresh PackId; verifying without
		// any prior send leaves OrderNo null.
		String orderNo = activity.packId;
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.mobNo = activity.mobileNumber;
		String code = activity.validationCode;
		activity.macKey = AppConfig.macKey;
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("PackId", activity.packId);
		map.put("TermNo", activity.termNo);
		map.put("OrderNo", orderNo);
		map.put("MobNo", activity.mobNo);
		map.put("SmsType", "02");
		map.put("ValidationCode", code);
		map.put("ReqTime", activity.reqTime);
		map.put("Mac", CryptoUtil.digest(XmlUtil.buildXml("ValidationCodeV", map) + activity.macKey, "UTF-8"));
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("ValidationCodeV", map));
		activity.pendingRequest = new HttpSoapRequester().request("validationCodeV", data, ServiceType.UPMS,
				NetworkType.WAN);
	}

	/**
	 * 修改卡信息，绑定手机号码
	 */
	static void modifyVcnInfo(BindNumberActivity activity) {
		String packId = String.valueOf(System.currentTimeMillis());
		String macKey = AppConfig.macKey;
		// Uses locals rather than the shared fields, so this call leaves the packId used by the
		// send and verify steps unchanged.
		String cardNo = activity.account.getCardNo();
		String encryptedPassword = "";
		// The card password is encrypted with a key derived from macKey, then each cipher byte is
		// turned to hex and appended in order.
		byte[] encrypted = CipherUtil.encrypt(CryptoUtil.toBytes(activity.cardPassword), KeyUtil.getKey(macKey));
		for (byte value : encrypted) {
			encryptedPassword += CryptoUtil.toHex(value);
		}
		String mobNo = activity.mobileNumber;
		String termNo = AppConfig.termNo;
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// 与请求字段一致的报文，仅用于计算Mac
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<VcnModInfo>")
				.append("<PackId>" + packId + "</PackId>")
				.append("<PriUserNo></PriUserNo>")
				.append("<PriPasswd></PriPasswd>")
				.append("<VcnCardNo>" + cardNo + "</VcnCardNo>")
				.append("<VcnPasswd>" + encryptedPassword + "</VcnPasswd>")
				.append("<MobNo>" + mobNo + "</MobNo>")
				.append("<Email>[]</Email>")
				.append("<SingleConLimit>[]</SingleConLimit>")
				.append("<UserName>[]</UserName>")
				.append("<EngUserName>[]</EngUserName>")
				.append("<PayPasswd></PayPasswd>")
				.append("<LayoutId>[]</LayoutId>")
				.append("<GivenFlag>[]</GivenFlag>")
				.append("<TermNo>" + termNo + "</TermNo>")
				.append("<ReqTime>" + reqTime + "</ReqTime>")
				.append("</VcnModInfo>").toString();
		// The Mac covers the hand-built XML plus macKey. Its elements and values mirror the map
		// entries below, so adding, removing or reordering a field in one place must be repeated
		// in the other.
		String mac = CryptoUtil.digest(xml + macKey, "UTF-8");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("PackId", packId);
		map.put("PriUserNo", "");
		map.put("PriPasswd", "");
		map.put("VcnCardNo", cardNo);
		map.put("VcnPasswd", encryptedPassword);
		map.put("MobNo", mobNo);
		map.put("Email", "[]");
		map.put("SingleConLimit", "[]");
		map.put("UserName", "[]");
		map.put("EngUserName", "[]");
		map.put("PayPasswd", "");
		map.put("LayoutId", "[]");
		map.put("GivenFlag", "[]");
		map.put("TermNo", termNo);
		map.put("ReqTime", reqTime);
		map.put("Mac", mac);
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("VcnModInfo", map));
		activity.pendingRequest = new HttpSoapRequester().request("vcnModInfo", data, ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bind_number_activity);

		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		checkCodeInput = (EditText) findViewById(R.id.et_checkNum);
		cardPasswordInput = (EditText) findViewById(R.id.et_cardPasswrod);

		phoneInput = (EditText) findViewById(R.id.et_phoneNum);

		codeSender = new BindNumberCountDownTimer(this);

		handler = new BindNumberHandler(this, (byte) 0);

		getCodeButton.setOnClickListener(new BindNumberSubmitClickListener(this));

		// submitClickListener is a field initializer, which runs at construction, so it is already
		// set here even though it is declared below.
		submitButton.setOnClickListener(submitClickListener);
	}

	View.OnClickListener submitClickListener = new VerifyBindCodeClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event leads to the user account screen with a slide-right
		// transition. The method returns false for every key, reporting the event as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnToUserAccount();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
