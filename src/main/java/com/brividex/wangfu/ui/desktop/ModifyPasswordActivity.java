package com.brividex.wangfu.ui.desktop;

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
import com.brividex.wangfu.net.ServerType;
import com.brividex.wangfu.net.WebServiceClient;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.EncodeUtil;
import com.brividex.wangfu.util.HexUtil;
import com.brividex.wangfu.xml.XmlBuilder;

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
		if (activity.mobNo == null) {
			activity.mobNo = "";
		}
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.acctId = activity.account.getCardNo();
		activity.macKey = AppConfig.macKey;
		activity.accType = "01";
		byte[] oldPasswordBytes = EncodeUtil.toBytes(activity.oldPassword);
		byte[] key = HexUtil.decode(activity.macKey);
		byte[] encryptedOld = CryptoUtil.encrypt(oldPasswordBytes, key);
		String pwd = "";
		for (int i = 0; i < encryptedOld.length; i++) {
			pwd = pwd + EncodeUtil.toHex(encryptedOld[i]);
		}
		byte[] encryptedNew = CryptoUtil.encrypt(
				EncodeUtil.toBytes(activity.newPassword), key);
		String newPwd = "";
		for (int i = 0; i < encryptedNew.length; i++) {
			newPwd = newPwd + EncodeUtil.toHex(encryptedNew[i]);
		}
		String mac = EncodeUtil.hash(activity.packId + activity.acctId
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
		HashMap params = XmlBuilder.wrap("req",
				XmlBuilder.build("PayPwdMod", map));
		activity.sendResult = new WebServiceClient().call("modifyPayPwd",
				params, ServerType.UPMS, NetworkType.WAN);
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
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
