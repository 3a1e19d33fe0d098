/*
 * Screen for linking a Globalpay account, built like the Epay screen. onCreate looks up the form
 * views, wires the confirm and protocol listeners, and fills the user name from the account. While
 * account is present, it sends an AccQueryEx query: an XML body is assembled, a MAC is digested
 * from the body followed by the merchant key, and the same values go as params to
 * AcctQueryApi.queryAccountEx with a GlobalpayQueryHandler. On the first back press it shows a
 * confirm dialog.
 */
package com.brividex.wangfu.ui.relevance;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.param.AcctQueryApi;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.LinkedHashMap;

/**
 * 关联网付账号界面
 */
public class RelevanceGlobalpayAccountActivity extends BaseActivity {
	/**
	 * Assigned in onCreate and passed as the context to the query call and the two-button dialog.
	 */
	public RelevanceGlobalpayAccountActivity activity;
	EditText userNameEt, globalpayNoEt, identifyEt, passwordEt;
	private TextView remarkTv;
	String userName, identifyNo, epayNo, password;
	CheckBox agreeCb;
	private Button confirmButton;

	/** 按钮点击事件 */
	View.OnClickListener confirmListener = new GlobalpayConfirmListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relevance_account_global);
		activity = this;

		userNameEt = (EditText) findViewById(R.id.et_userName);
		identifyEt = (EditText) findViewById(R.id.et_identify);
		globalpayNoEt = (EditText) findViewById(R.id.globalpayNoEt);
		passwordEt = (EditText) findViewById(R.id.et_password);
		remarkTv = (TextView) findViewById(R.id.tv_remark);
		agreeCb = (CheckBox) findViewById(R.id.cb_yuedu);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(confirmListener);
		remarkTv.setOnClickListener(new GlobalpayRemarkClickListener(this));
		userNameEt.setText(account.getAccountName());
		// The password is encrypted here with a key derived from termKey into encryptPwd, yet Pwd
		// goes out empty in both the XML and the params.
		if (account != null) {

			// 查询请求参数
			String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
			String termNo = EnvConfig.merchantId;// 商户终端号
			String acctId = account.getCardNo();
			String termKey = EnvConfig.merchantKey;
			String encryptPwd = "";

			// 加密后的密码，未放入报文
			byte[] passwordByte = CipherUtil.encrypt(account.getPassword()
					.getBytes(), KeyUtil.getKey(termKey));
			for (byte b : passwordByte) {
				encryptPwd = encryptPwd + CryptoUtil.toHex(b);
			}

			/* -----------请求包体开始------------- */
			// 以当前时间作为请求包流水号
			String packId = String.valueOf(System.currentTimeMillis());
			// 组装报文
			StringBuffer sb = new StringBuffer();
			String body = sb
					.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
					.append("<AccQueryEx>")
					.append("<PackId>" + packId + "</PackId>")
					.append("<AcctId>" + acctId + "</AcctId>")
					.append("<AccType>" + "01" + "</AccType>")
					.append("<QryAccId>" + acctId + "</QryAccId>")
					.append("<Pwd>" + "" + "</Pwd>")
					.append("<TermNo>" + termNo + "</TermNo>")
					.append("<ReqTime>" + reqTime + "</ReqTime>")
					.append("</AccQueryEx>").toString();
			// 计算报文MAC
			String mac = CryptoUtil.digest(body + termKey, "UTF-8");
			// Holds the same values as the XML tags, in the same order, plus the Mac digested from
			// that XML and termKey; packId and reqTime are shared, so both describe one request.
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("PackId", packId);
			params.put("AcctId", acctId);
			params.put("AccType", "01");
			params.put("QryAccId", acctId);
			params.put("Pwd", "");
			params.put("TermNo", termNo);
			params.put("ReqTime", reqTime);
			params.put("Mac", mac);
			// GlobalpayQueryHandler receives the query result.
			AcctQueryApi.queryAccountEx(activity, params,
					new GlobalpayQueryHandler(this));
		}
	}

	/**
	 * 添加账户
	 */
	final protected void addAccount() {
		this.showShortToast("TODO 添加网付账号");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press opens the exit dialog; its two listeners decide whether the
		// screen closes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// 当前界面点击返回按钮,弹出alertdialog提示信息未保存
			super.showTwoButtonDialog(activity, "信息未保存,确认退出?", "确定", "取消",
					new GlobalpayCloseConfirmListener(this),
					new GlobalpayCloseCancelListener(this));
		}
		// The method returns false for all keys without calling the base onKeyDown.
		return false;
	}
}
