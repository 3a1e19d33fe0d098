/*
 * Collects a new password and sends it to the UPMS service as modifyPayPwd or modifyPwd, depending
 * on the Type extra. onCreate copies the extras into fields and wires up the show-password
 * checkbox and the submit button. modifyPassword runs on a worker thread and leaves the raw reply
 * in responseJson for the handler to read.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.LinkedHashMap;

/**
 * 设置密码: Type 1 sets the pay password, 2 the login password, 3 both (pay first). Extras Password
 * (the stored login password digest), CardNo and targetActivity (opened after success).
 */
public class ChangePasswordActivity extends BaseActivity {
	Button submitButton;
	EditText newPasswordInput, confirmPasswordInput;
	String newPassword, confirmPassword, operationType, password, cardNo;
	String responseJson = "";
	ChangePasswordActivity hostActivity;
	Intent nextIntent;
	Handler handler;

	/** modifyPayPwd (pay = true, old and new password DESede-encrypted) or modifyPwd (MD5 digests). */
	static void modifyPassword(ChangePasswordActivity activity, boolean pay) {
		// One millisecond timestamp is both PackId and part of the MAC input, so the two always
		// match.
		String packId = String.valueOf(System.currentTimeMillis());
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// A null mobile number becomes empty, so neither MobNo nor the MAC string ever contains
		// the text "null".
		String mobNo = activity.account.getMobileNo() == null ? "" : activity.account.getMobileNo();
		byte[] key = KeyUtil.getKey(AppConfig.macKey);
		// For the pay password, the old and new values are both encrypted with the key derived
		// from the MAC key and then hex-encoded. For the login password, the old value is sent
		// exactly as passed in the Password extra, and the new one is digested.
		String pwd = pay ? CryptoUtil.toHex(CipherUtil.encrypt(CryptoUtil.toBytes(activity.password), key)) : activity.password;
		String newPwd = pay ? CryptoUtil.toHex(CipherUtil.encrypt(CryptoUtil.toBytes(activity.newPassword), key))
				: CryptoUtil.digest(activity.newPassword);
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("PackId", packId);
		map.put("AcctId", activity.cardNo);
		map.put("AccType", "01");
		map.put("Pwd", pwd);
		map.put("NewPwd", newPwd);
		map.put("TermNo", AppConfig.termNo);
		map.put("ReqTime", reqTime);
		map.put("MobNo", mobNo);
		// The MAC digests the field values in map order followed by the MAC key, so it must change
		// whenever a field or its order changes.
		map.put("Mac", CryptoUtil.digest(packId + activity.cardNo + "01" + pwd + newPwd + AppConfig.termNo + reqTime + mobNo
				+ AppConfig.macKey));
		// This is a blocking call. The PayPwdMod or PwdMod XML goes in a single req entry, not the
		// data entry that ApiClient uses.
		activity.responseJson = new HttpSoapRequester().request(pay ? "modifyPayPwd" : "modifyPwd",
				XmlUtil.singleEntryMap("req", XmlUtil.buildXml(pay ? "PayPwdMod" : "PwdMod", map)), ServiceType.UPMS,
				NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		hostActivity = this;
		handler = new ChangePasswordHandler(this);
		Intent intent = getIntent();
		password = intent.getStringExtra("Password");
		operationType = intent.getStringExtra("Type");
		cardNo = intent.getStringExtra("CardNo");
		if (operationType == null) {
			operationType = "";
		}
		nextIntent = intent.getParcelableExtra("targetActivity");
		if (nextIntent == null) {
			nextIntent = new Intent(this, UserAccountActivity.class);
		}
		newPasswordInput = (EditText) findViewById(R.id.et_newpwd);
		confirmPasswordInput = (EditText) findViewById(R.id.et_newpwdconfirm);
		((CheckBox) findViewById(R.id.cb_show)).setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new ChangePasswordSubmitClickListener(this));
	}
}
