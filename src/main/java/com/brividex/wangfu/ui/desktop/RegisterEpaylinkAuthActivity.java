/*
 * Collects an associated account number, the holder's name, a certificate type and number, and a
 * payment password, then sends them as a procService request with interface code 3210.
 * commit(View) checks the four text fields. When all are filled, it shows a loading dialog and
 * starts EpaylinkCommitThread. The no-argument commit() builds the request: the password is
 * digested, encrypted under a key derived from the merchant key and hex-encoded, and the whole
 * request is signed with a MAC. The reply goes to responseListener, and openApplyCard starts
 * ApplyCardActivity.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.util.CryptoUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.vcncard.ApplyCardActivity;
import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.net.api.ResultCallback;
import com.brividex.wangfu.net.ServiceType;
import pay.config.PayConfig;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.param.XmlUtil;

/**
 * 
 * 注册关联账户认证
 * 
 */
public class RegisterEpaylinkAuthActivity extends BaseActivity {
	private EditText certIdEdit;
	private EditText epaylinkNameEdit;
	private EditText epaylinkNumEdit;
	private EditText passwdEdit;
	private Spinner cardTypeSpinner;

	private String certId;
	private String epaylinkName;
	private String epaylinkNum;
	private String passwd;
	/**
	 * Taken from the isApplycard extra in onCreate.
	 */
	boolean isApplyCard = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_epaylink_auth);

		currentActivity = this;

		Bundle extras = getIntent().getExtras();
		// getIntent().getExtras() is used directly, so the launching intent is expected to carry
		// extras.
		isApplyCard = extras.getBoolean("isApplycard");

		epaylinkNumEdit = (EditText) findViewById(R.id.et_authEpaylinknum);
		epaylinkNameEdit = (EditText) findViewById(R.id.et_authEpaylinkname);
		certIdEdit = (EditText) findViewById(R.id.et_certId);
		passwdEdit = (EditText) findViewById(R.id.et_Epaylinkpasswd);
		cardTypeSpinner = ((Spinner) findViewById(R.id.sp_cardType));

		String[] values = getResources().getStringArray(R.array.certificationCard);
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, values);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(adapter);
		// Selection events from the certificate-type spinner go to an EpaylinkSpinnerListener
		// bound to this activity.
		cardTypeSpinner.setOnItemSelectedListener(new EpaylinkSpinnerListener(this));
	}

	/**
	 * Certificate type choice read by commit(): 0 becomes "00" and any other value becomes "01".
	 */
	int certTypeIndex;

	public void commit(View view) {
		certId = certIdEdit.getText().toString();
		passwd = passwdEdit.getText().toString();
		epaylinkNum = epaylinkNumEdit.getText().toString();
		epaylinkName = epaylinkNameEdit.getText().toString();

		// Fields are checked in the order account, name, certificate number, password, and only
		// the first empty one is reported.
		if ("".equals(epaylinkNum)) {
			showShortToast("账号不能为空");
		} else if ("".equals(epaylinkName)) {
			showShortToast("对方真实姓名不能为空");
		} else if ("".equals(certId)) {
			showShortToast("证件号不能为空");
		} else if ("".equals(passwd)) {
			showShortToast("支付密码不能为空");
		} else {
			showLoadingDialog();
			// Nothing is sent until every field is non-empty.
			new EpaylinkCommitThread(this).start();
		}
	}

	final void commit() {
		String req_time = DateUtil.formatNow("yyyyMMddHHmmss");
		String user_no = account.getUserNo();
		String user_name = epaylinkName;
		String cert_type;
		if (certTypeIndex == 0) {
			cert_type = "00";
		} else {
			cert_type = "01";
		}
		// The terminal number and MAC key here come from PayConfig rather than EnvConfig.
		String terminal_no = PayConfig.merchantId;
		String packId = String.valueOf(System.currentTimeMillis());
		String MD5key = PayConfig.merchantKey;

		// The password is not sent as typed. Its digest bytes are encrypted with the key KeyUtil
		// derives from the merchant key, then hex-encoded into termPwd.
		byte[] k = KeyUtil.getKey(MD5key);
		byte[] w = CipherUtil.encrypt(CryptoUtil.digestBytes(passwd), k);
		String termPwd = CryptoUtil.toHex(w);
		String termPwdLog = "termPwd  is " + CryptoUtil.toHex(w);

		DialogUtil.log();
		String packIdStr = "<packId>" + packId + "</packId>";
		String termNoStr = "<termNo>" + terminal_no + "</termNo>";
		String procCodeStr = "<procCode>" + "3210" + "</procCode>";
		String reqTimeStr = "<reqTime>" + req_time + "</reqTime>";
		String interfaceCodeStr = "<interface_code>" + "3210"
				+ "</interface_code>";
		String terminalNoStr = "<terminal_no>" + terminal_no + "</terminal_no>";
		String userNoStr = "<user_no>" + user_no + "</user_no>";
		String userNameStr = "<user_name>" + user_name + "</user_name>";
		String certTypeStr = "<cert_type>" + cert_type + "</cert_type>";
		String certIdStr = "<cert_id>" + certId + "</cert_id>";
		String assocUserNoStr = "<associated_user_no>" + epaylinkNum
				+ "</associated_user_no>";
		String assocUserPwdStr = "<associated_user_pwd>" + termPwd
				+ "</associated_user_pwd>";
		String reqTimeBodyStr = "<req_time>" + req_time + "</req_time>";

		// Signing text: header and dataBody elements in the same order as the maps below, with
		// empty legal_person_name, app_opno, custom_field and sign elements. The mac itself is not
		// part of this text.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<procService><header>" + packIdStr + termNoStr + procCodeStr
				+ reqTimeStr + "</header>" + "<dataBody>" + interfaceCodeStr
				+ terminalNoStr + userNoStr + userNameStr
				+ "<legal_person_name></legal_person_name>" + certTypeStr
				+ certIdStr + assocUserNoStr + assocUserPwdStr
				+ "<app_opno></app_opno><custom_field></custom_field>"
				+ reqTimeBodyStr + "<sign></sign></dataBody>"
				+ "</procService>";

		// The MAC is the digest of that XML followed by the merchant key. It is then placed last
		// in the header map.
		String mac = CryptoUtil.digest(xml + MD5key, "UTF-8");
		String macLog = "MD5--" + xml + MD5key;
		DialogUtil.log();
		// LinkedHashMaps keep insertion order, which matches the element order of the signed
		// string.
		LinkedHashMap<String, Object> headerMap = new LinkedHashMap<String, Object>();
		headerMap.put("packId", packId);
		headerMap.put("termNo", terminal_no);
		headerMap.put("procCode", "3210");
		headerMap.put("reqTime", req_time);
		headerMap.put("mac", mac);

		LinkedHashMap<String, Object> dataBodyMap = new LinkedHashMap<String, Object>();
		dataBodyMap.put("interface_code", "3210");
		dataBodyMap.put("terminal_no", terminal_no);
		dataBodyMap.put("user_no", user_no);
		dataBodyMap.put("user_name", user_name);
		dataBodyMap.put("legal_person_name", "");
		dataBodyMap.put("cert_type", cert_type);
		dataBodyMap.put("cert_id", certId);
		dataBodyMap.put("associated_user_no", epaylinkNum);
		dataBodyMap.put("associated_user_pwd", termPwd);
		dataBodyMap.put("app_opno", "");
		dataBodyMap.put("custom_field", "");
		dataBodyMap.put("req_time", req_time);
		dataBodyMap.put("sign", "");

		LinkedHashMap<String, Object> rootMap = new LinkedHashMap<String, Object>();
		rootMap.put("header", headerMap);
		rootMap.put("dataBody", dataBodyMap);
		// The nested procService XML is wrapped as the single "data" parameter.
		HashMap params = XmlUtil.singleEntryMap("data",
				XmlUtil.buildNestedXml("procService", rootMap));
		new ApiClient();
		// post is called on the class, not on the instance created above, and the reply is
		// delivered to responseListener.
		ApiClient.post("procService", params, ServiceType.UPMS, responseListener);
	}

	/**
	 * Field initialisers run when the activity is constructed, so this is set before any commit()
	 * runs.
	 */
	ResultCallback responseListener = new EpaylinkAuthCallback(this);

	protected final void openApplyCard() {
		// Starts from currentActivity, which onCreate sets to this.
		Intent intent = new Intent(currentActivity,
				ApplyCardActivity.class);
		startActivity(intent);
	}
}
