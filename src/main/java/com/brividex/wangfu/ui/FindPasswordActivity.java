/*
 * Resets the password in two UPMS steps. Step 1 asks for a verification code for the card number;
 * step 2 sends that code, the new six-character password and the reference number saved from step
 * 1. onClick checks the input on the main thread and starts a FindPasswordThread, which calls
 * request and then signals FindPasswordHandler with the step number. request leaves the raw reply
 * in result for the handler.
 */
package com.brividex.wangfu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.LinkedHashMap;

/**
 * 找回密码：按卡号(extra userCard)下发验证码(retrievePwd)，再以验证码设置新密码(setRetrievePwd)
 */
public class FindPasswordActivity extends BaseActivity {
	EditText cardEdit, codeEdit, passwordEdit;
	String cardNo, reqRefNo = "", result;
	final Handler handler = new FindPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		cardEdit = (EditText) findViewById(R.id.et_number);
		codeEdit = (EditText) findViewById(R.id.et_checkNum);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		String userCard = getIntent().getStringExtra("userCard");
		cardEdit.setText(userCard == null ? "" : userCard);
		setClickListeners(R.id.btnGetCode, R.id.btn_submit);
	}

	@Override
	public void onClick(View v) {
		// Spaces are removed, so a grouped entry such as 1234 5678 9012 3456 counts as 16 digits.
		cardNo = cardEdit.getText().toString().replace(" ", "");
		if (cardNo.length() != 16) {
			showShortToast("卡号数据不正确");
		} else if (v.getId() == R.id.btnGetCode) {
			showLoadingDialog();
			new FindPasswordThread(this, 1).start();
		} else if (codeEdit.getText().toString().trim().length() == 0) {
			showShortToast("请输入验证码");
		} else if (passwordEdit.getText().toString().trim().length() != 6) {
			showShortToast("操作密码长度不正确");
		} else {
			showLoadingDialog();
			new FindPasswordThread(this, 2).start();
		}
	}

	/** step 1: 下发验证码; step 2: 设置新密码 */
	final void request(int step) {
		String packId = String.valueOf(System.currentTimeMillis());
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		LinkedHashMap<String, String> par = new LinkedHashMap<String, String>();
		par.put("PackId", packId);
		par.put("AcctId", cardNo);
		par.put("AccType", "00");
		par.put("PwdType", "1");
		// Only step 2 carries Pwd, VerifyCode and ReqRefNo; reqRefNo stays empty until a
		// successful step 1 makes the handler store BusiRefNo.
		if (step == 2) {
			byte[] enc = CipherUtil.encrypt(passwordEdit.getText().toString().trim().getBytes(), KeyUtil.getKey(AppConfig.macKey));
			par.put("Pwd", CryptoUtil.toHex(enc));
			par.put("VerifyCode", codeEdit.getText().toString().trim());
			par.put("ReqRefNo", reqRefNo);
		}
		par.put("TermNo", EnvConfig.merchantId);
		par.put("ReqTime", reqTime);
		String root = step == 1 ? "RetrievePwd" : "SetRetrievePwd";
		// The MAC is the digest of the request XML built from every field added so far, plus the
		// MAC key. Mac is then added and the XML rebuilt for sending.
		par.put("Mac", CryptoUtil.digest(XmlUtil.buildXml(root, par) + AppConfig.macKey));
		result = new HttpSoapRequester().request(step == 1 ? "retrievePwd" : "setRetrievePwd",
				XmlUtil.singleEntryMap("data", XmlUtil.buildXml(root, par)), ServiceType.UPMS, NetworkType.WAN);
	}
}
