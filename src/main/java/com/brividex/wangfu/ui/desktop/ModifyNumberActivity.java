/*
 * Runs the first step of changing the bound phone number: it confirms the current number with an
 * SMS code. onCreate takes the number from the inherited account, shows it masked, wires the
 * get-code and submit buttons to their listeners, and creates the countdown timer and handler. The
 * two static helpers build signed XML requests and store the raw reply in sendResult. They share
 * state through the activity's fields: the packId written by the send helper becomes the OrderNo
 * of the verify helper, so a code must be requested before it is verified.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CryptoUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 申请绑定手机号
 * <p>
 * 变更手机号----确认手机号码
 */
public class ModifyNumberActivity extends BaseActivity {

	Button submitButton;
	EditText cardPasswordInput;
	EditText checkNumInput;
	Button getCodeButton;
	private TextView phoneNumView;
	CodeCountDownTimer countDown;
	String reqTime;
	String inputText;

	View.OnClickListener submitClickListener = new ModifyNumberSubmitListener(
			this);

	String packId;
	String macKey;
	String mobNo;
	String termNo;
	String sendResult;
	String validationCode;
	String phoneNum;
	String newPhoneNum;

	Handler countDownHandler;

	// 向当前手机号发送短信验证码
	static void requestValidationCode(ModifyNumberActivity activity) {
		// The millisecond timestamp serves as both PackId and OrderNo. The verify call reads it
		// back, so nothing may overwrite packId between the two calls.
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
		// The MAC is a digest of the XML built from every entry added so far, with macKey
		// appended. Because a LinkedHashMap keeps insertion order, this XML matches the body that
		// is sent, minus the Mac element.
		map.put("Mac", CryptoUtil.digest(
				XmlUtil.buildXml("SendValidationCode", map) + activity.macKey,
				"UTF-8"));
		// The XML is rebuilt after Mac is added, so the request body ends with the Mac element.
		// The whole document travels as the single "data" parameter.
		HashMap params = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("SendValidationCode", map));
		activity.sendResult = new HttpSoapRequester().request(
				"sendValidationCode", params, ServiceType.UPMS, NetworkType.WAN);
	}

	// 校验短信验证码，订单号沿用发送验证码时的流水号
	static void verifyValidationCode(ModifyNumberActivity activity) {
		// Saves the send call's packId before it is replaced. For example, a send at time 1000
		// gives PackId and OrderNo "1000"; a verify at time 5000 sends PackId "5000" and OrderNo
		// "1000".
		String orderNo = activity.packId;
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.mobNo = activity.phoneNum;
		// A caller must set validationCode before this runs, because it goes into the request
		// unchanged.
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
		// Uses the same MAC scheme as the send request, but under the ValidationCodeV root
		// element.
		map.put("Mac", CryptoUtil.digest(
				XmlUtil.buildXml("ValidationCodeV", map) + activity.macKey,
				"UTF-8"));
		HashMap params = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("ValidationCodeV", map));
		activity.sendResult = new HttpSoapRequester().request(
				"validationCodeV", params, ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.modify_number_activity);
		inputText = "";
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		checkNumInput = (EditText) findViewById(R.id.et_checkNum);
		cardPasswordInput = (EditText) findViewById(R.id.et_cardPasswrod);
		phoneNumView = (TextView) findViewById(R.id.tv_phoneNum);
		countDown = new CodeCountDownTimer(ModifyNumberActivity.this);
		countDownHandler = new ModifyNumberHandler2(this, (byte) 0);
		getCodeButton.setOnClickListener(new ResendCodeListener(this));
		// When account is null, phoneNum stays null and nothing is shown.
		if (account != null) {
			phoneNum = account.getMobileNo();
			// The masked number is shown only when it has exactly 11 characters. This check relies
			// on getMobileNo returning a non-null string.
			if (!"".equals(phoneNum) && phoneNum.length() == 11) {
				phoneNumView.setText(StringUtil.maskPhone(phoneNum));
			}
		}

		submitButton.setOnClickListener(submitClickListener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// As on the other screens, back closes the screen once per press, and the method never
		// reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
