/*
 * Changes the account password with one HttpSoapRequester call, modifyPwd, to ServiceType.UPMS
 * over NetworkType.WAN. modifyPassword reads oldPassword and newPassword, which must be set
 * beforehand, digests both, signs the request and stores the reply in requestResult. onCreate only
 * wires the views, the show-password listener, the submit listener and a PasswordChangeHandler
 * built with this activity.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CryptoUtil;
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
import com.brividex.wangfu.model.AccountModel;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DateUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 修改密码activity
 */
public class EditPasswordActivity extends BaseActivity {

	AccountModel model;
	EditText passwordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	Button submitButton;
	Handler handler;

	String oldPassword;
	String newPassword;
	String pendingPassword;

	String packId;
	String mobNo;
	String termNo;
	String macKey;
	String reqTime;
	String acctId;
	String accType;
	/**
	 * Starts as an empty string, so it is non-null before the first request.
	 */
	String requestResult = "";

	private CheckBox showPasswordBox;

	/**
	 * 提交修改密码请求
	 */
	static void modifyPassword(EditPasswordActivity activity) {
		activity.termNo = AppConfig.termNo;
		activity.mobNo = activity.account.getMobNo();
		// A missing mobile number becomes "", so the Mac string and the MobNo entry carry an empty
		// value rather than "null".
		if (activity.mobNo == null) {
			activity.mobNo = "";
		}
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.acctId = activity.account.getCardNo();
		activity.macKey = AppConfig.macKey;
		activity.accType = "01";
		// Only digests of the passwords are sent; the plaintext fields are not put in the map.
		String encodedOldPassword = CryptoUtil.digest(activity.oldPassword);
		String encodedNewPassword = CryptoUtil.digest(activity.newPassword);
		// Unlike the bind-number requests, the Mac is a digest of the raw field values, not of the
		// XML. They are concatenated in the same order as the map entries, then macKey; with mobNo
		// "" the string ends termNo + reqTime + macKey.
		String mac = CryptoUtil.digest(activity.packId + activity.acctId + activity.accType
				+ encodedOldPassword + encodedNewPassword + activity.termNo + activity.reqTime + activity.mobNo
				+ activity.macKey);
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("PackId", activity.packId);
		map.put("AcctId", activity.acctId);
		map.put("AccType", activity.accType);
		map.put("Pwd", encodedOldPassword);
		map.put("NewPwd", encodedNewPassword);
		map.put("TermNo", activity.termNo);
		map.put("ReqTime", activity.reqTime);
		map.put("MobNo", activity.mobNo);
		map.put("Mac", mac);
		// The payload goes under the key "req" with root element PwdMod.
		HashMap data = XmlUtil.singleEntryMap("req", XmlUtil.buildXml("PwdMod", map));
		activity.requestResult = new HttpSoapRequester().request("modifyPwd", data, ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_password);
		model = new AccountModel();
		passwordInput = (EditText) findViewById(R.id.et_password);
		newPasswordInput = (EditText) findViewById(R.id.et_newpwd);
		confirmPasswordInput = (EditText) findViewById(R.id.et_newpwdconfirm);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(submitListener);
		showPasswordBox = (CheckBox) findViewById(R.id.cb_show);
		showPasswordBox.setOnCheckedChangeListener(showPasswordListener);
		handler = new PasswordChangeHandler(this);
	}

	/**
	 * Field initializers run at construction, so both listeners exist before onCreate attaches
	 * them.
	 */
	private CompoundButton.OnCheckedChangeListener showPasswordListener = new PasswordVisibilityListener3(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	private View.OnClickListener submitListener = new EditPasswordSubmitListener(this);
}
