/*
 * Changes the payment password for the card in the inherited account. onCreate binds the old, new
 * and confirm inputs, sends show-password toggles to PasswordVisibilityListener and submit clicks
 * to PasswordChangeSubmitListener, and creates PasswordChangeResultHandler. submitPasswordChange
 * reads the oldPassword and newPassword fields, which a caller must set first. It encrypts both
 * passwords and computes a MAC over the plain field values, not over XML. It then sends a
 * PayPwdMod request and leaves the raw reply in sendResult.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

	EditText passwordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	Button submitButton;
	Handler timerHandler;
	String packId;
	String mobNo;
	String macKey;
	String termNo;
	String oldPassword;
	String newPassword;
	String confirmPassword;
	String reqTime;
	String acctId;
	String accType;
	/**
	 * Starts as an empty string, not null, so it can be read before any request has run.
	 */
	String sendResult = "";
	private CheckBox showPasswordCheck;

	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new PasswordVisibilityListener(
			this);

	private View.OnClickListener submitClickListener = new PasswordChangeSubmitListener(
			this);

	// 提交支付密码修改，新旧密码均加密后上送
	static void submitPasswordChange(ModifyPasswordActivity activity) {
		activity.termNo = AppConfig.termNo;
		activity.mobNo = activity.account.getMobileNo();
		// A missing mobile number becomes "". Otherwise string concatenation would put the text
		// "null" into the MAC input.
		if (activity.mobNo == null) {
			activity.mobNo = "";
		}
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.acctId = activity.account.getCardNo();
		activity.macKey = AppConfig.macKey;
		activity.accType = "01";
		byte[] oldPasswordBytes = CryptoUtil.toBytes(activity.oldPassword);
		// One key, derived from macKey, encrypts both the old and the new password.
		byte[] key = KeyUtil.getKey(activity.macKey);
		byte[] encryptedOld = CipherUtil.encrypt(oldPasswordBytes, key);
		String pwd = "";
		// Each encrypted byte is appended as hex, giving one string per password.
		for (int i = 0; i < encryptedOld.length; i++) {
			pwd = pwd + CryptoUtil.toHex(encryptedOld[i]);
		}
		byte[] encryptedNew = CipherUtil.encrypt(
				CryptoUtil.toBytes(activity.newPassword), key);
		String newPwd = "";
		for (int i = 0; i < encryptedNew.length; i++) {
			newPwd = newPwd + CryptoUtil.toHex(encryptedNew[i]);
		}
		// The MAC is a digest of the field values joined in the same order as the map entries,
		// ending with macKey. For example, PackId "1000", AcctId "C" and AccType "01" begin the
		// input as "1000C01". This call uses the one-argument digest.
		String mac = CryptoUtil.digest(activity.packId + activity.acctId
				+ activity.accType + pwd + newPwd + activity.termNo
				+ activity.reqTime + activity.mobNo + activity.macKey);
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("PackId", activity.packId);
		map.put("AcctId", activity.acctId);
		map.put("AccType", activity.accType);
		map.put("Pwd", pwd);
		map.put("NewPwd", newPwd);
		map.put("TermNo", activity.termNo);
		map.put("ReqTime", activity.reqTime);
		map.put("MobNo", activity.mobNo);
		map.put("Mac", mac);
		// This request is wrapped under the parameter name "req", where the phone-number requests
		// use "data".
		HashMap params = XmlUtil.singleEntryMap("req",
				XmlUtil.buildXml("PayPwdMod", map));
		activity.sendResult = new HttpSoapRequester().request("modifyPayPwd",
				params, ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.modify_password);
		passwordInput = (EditText) findViewById(R.id.et_password);
		newPasswordInput = (EditText) findViewById(R.id.et_newpwd);
		confirmPasswordInput = (EditText) findViewById(R.id.et_newpwdconfirm);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(submitClickListener);
		showPasswordCheck = (CheckBox) findViewById(R.id.cb_show);
		showPasswordCheck.setOnCheckedChangeListener(checkedChangeListener);
		timerHandler = new PasswordChangeResultHandler(this);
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
