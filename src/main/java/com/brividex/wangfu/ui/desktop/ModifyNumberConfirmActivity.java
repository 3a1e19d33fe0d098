/*
 * Runs the second step of changing the bound number: it binds a new number after an SMS check. The
 * card password arrives in the "Password" extra. SMS codes are requested for phoneNum and checked
 * against it, then submitNumberChange sends the card number, the encrypted password and the new
 * number as a VcnModInfo request. onCreate never assigns phoneNum, so a caller must set it before
 * any helper runs. The helpers are meant to run in the order request, verify, submit, and each
 * leaves its raw reply in sendResult.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;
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
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 申请绑定手机号
 * <p>
 * 变更手机号----确认绑定
 */
public class ModifyNumberConfirmActivity extends BaseActivity {

	Button submitButton;
	EditText cardPasswordInput;
	EditText checkNumInput;
	Button getCodeButton;
	EditText phoneNumInput;
	ResendCodeCountDownTimer countDown;
	String reqTime;
	String inputText;

	private Intent intent3;

	private Bundle extras;

	View.OnClickListener submitClickListener = new VerifyCodeClickListener(this);

	String packId;
	String macKey;
	String mobNo;
	String termNo;
	String password;
	String sendResult;
	String validationCode;
	String phoneNum;

	Handler countDownHandler;

	// 向新手机号发送短信验证码
	static void requestValidationCode(ModifyNumberConfirmActivity activity) {
		// Works the same way as the send helper on the first screen. The packId stored here is the
		// OrderNo that the verify step sends.
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.mobNo = activity.phoneNum;
		String orderNo = activity.packId;
		activity.macKey = AppConfig.macKey;
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("PackId", activity.packId);
		map.put("TermNo", activity.termNo);
		map.put("OrderNo", orderNo);
		map.put("MobNo", activity.mobNo);
		map.put("SmsType", "02");
		map.put("ValidationCode", "FFFFFF");
		map.put("ExpirationTime", "1");
		map.put("ReqTime", activity.reqTime);
		map.put("Mac", CryptoUtil.digest(
				XmlUtil.buildXml("SendValidationCode", map) + activity.macKey,
				"UTF-8"));
		HashMap params = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("SendValidationCode", map));
		activity.sendResult = new HttpSoapRequester().request(
				"sendValidationCode", params, ServiceType.UPMS, NetworkType.WAN);
	}

	// 校验短信验证码，订单号沿用发送验证码时的流水号
	static void verifyValidationCode(ModifyNumberConfirmActivity activity) {
		// The order number is read before packId is replaced, which ties this check to the code
		// that was last sent.
		String orderNo = activity.packId;
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.mobNo = activity.phoneNum;
		String code = activity.validationCode;
		activity.macKey = AppConfig.macKey;
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("PackId", activity.packId);
		map.put("TermNo", activity.termNo);
		map.put("OrderNo", orderNo);
		map.put("MobNo", activity.mobNo);
		map.put("SmsType", "02");
		map.put("ValidationCode", code);
		map.put("ReqTime", activity.reqTime);
		map.put("Mac", CryptoUtil.digest(
				XmlUtil.buildXml("ValidationCodeV", map) + activity.macKey,
				"UTF-8"));
		HashMap params = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("ValidationCodeV", map));
		activity.sendResult = new HttpSoapRequester().request(
				"validationCodeV", params, ServiceType.UPMS, NetworkType.WAN);
	}

	// 提交新手机号，卡密码加密后上送
	static void submitNumberChange(ModifyNumberConfirmActivity activity) {
		// Uses locals rather than the activity fields, so a submit does not disturb the packId or
		// reqTime left by the SMS steps.
		String packId = String.valueOf(System.currentTimeMillis());
		String macKey = AppConfig.macKey;
		String cardNo = activity.account.getCardNo();
		String encryptedPassword = "";
		// The password from the extras is encrypted with a key that KeyUtil derives from macKey.
		// The password must be non-null by this point.
		byte[] encrypted = CipherUtil.encrypt(
				CryptoUtil.toBytes(activity.password), KeyUtil.getKey(macKey));
		// Hex-encodes the ciphertext one byte at a time into a single string.
		for (int i = 0; i < encrypted.length; i++) {
			encryptedPassword = encryptedPassword
					+ CryptoUtil.toHex(encrypted[i]);
		}
		String mobNo = activity.phoneNum;
		String termNo = AppConfig.termNo;
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// Unlike the SMS helpers, the MAC here is computed over this hand-built document, which
		// includes an XML declaration, and not over XmlUtil.buildXml output. Its elements and
		// values mirror the map below, so any field change must be made in both places.
		String xml = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<VcnModInfo>")
				.append("<PackId>" + packId + "</PackId>")
				.append("<PriUserNo>" + "" + "</PriUserNo>")
				.append("<PriPasswd>" + "" + "</PriPasswd>")
				.append("<VcnCardNo>" + cardNo + "</VcnCardNo>")
				.append("<VcnPasswd>" + encryptedPassword + "</VcnPasswd>")
				.append("<MobNo>" + mobNo + "</MobNo>")
				.append("<Email>" + "[]" + "</Email>")
				.append("<SingleConLimit>" + "[]" + "</SingleConLimit>")
				.append("<UserName>" + "[]" + "</UserName>")
				.append("<EngUserName>" + "[]" + "</EngUserName>")
				.append("<PayPasswd>" + "" + "</PayPasswd>")
				.append("<LayoutId>" + "[]" + "</LayoutId>")
				.append("<GivenFlag>" + "[]" + "</GivenFlag>")
				.append("<TermNo>" + termNo + "</TermNo>")
				.append("<ReqTime>" + reqTime + "</ReqTime>")
				.append("</VcnModInfo>").toString();
		// Digests the document with macKey appended, using the same UTF-8 form as the SMS
		// requests.
		String mac = CryptoUtil.digest(xml + macKey, "UTF-8");
		// The map repeats the document's fields in the same order and adds Mac last, and this is
		// what is actually sent.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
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
		HashMap params = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("VcnModInfo", map));
		// The reply is stored in sendResult, replacing the reply left by the verify step.
		activity.sendResult = new HttpSoapRequester().request("vcnModInfo",
				params, ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.modify_number_confirm_activity);
		inputText = "";
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		checkNumInput = (EditText) findViewById(R.id.et_checkNum);
		cardPasswordInput = (EditText) findViewById(R.id.et_cardPasswrod);
		phoneNumInput = (EditText) findViewById(R.id.et_phoneNum);
		countDown = new ResendCodeCountDownTimer(
				ModifyNumberConfirmActivity.this);
		countDownHandler = new ModifyNumberHandler(this, (byte) 0);
		getCodeButton
				.setOnClickListener(new ModifyNumberSubmitClickListener(this));
		submitButton.setOnClickListener(submitClickListener);
		// When the intent has no extras, password stays null and submitNumberChange has nothing to
		// encrypt.
		intent3 = getIntent();
		extras = intent3.getExtras();
		if (extras != null) {
			password = extras.getString("Password");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen once per press, and the method never reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
