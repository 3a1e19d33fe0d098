/*
 * Changes a card's single-payment limit. onCreate shows the current limit from
 * ServiceUrls.frozenAmount, hides the password row when a password came in the extras, and hands
 * the submit button to LimitMoneySubmitClickListener. submitLimit encrypts the card password,
 * signs the request fields with a digest and stores the server reply in responseText.
 * isAmountValid rejects amounts with a decimal point. The package-visible fields are how the
 * listener and LimitMoneyResultHandler exchange data with this activity.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LimitMoneyActivity extends BaseActivity {

	LimitMoneyActivity activityRef;
	EditText cardPasswordInput;
	EditText amountInput;
	private Button submitButton;
	private LinearLayout passwordLayout;
	private TextView limitView;
	/**
	 * Set from the "password" extra in onCreate. submitLimit reads this field, so it must be set
	 * before that call.
	 */
	String cardPassword;
	String responseText;
	Handler responseHandler;
	String limitAmount;
	String packId;
	String macKey;
	String termNo;
	String reqTime;
	private String amountText;
	/**
	 * Starts as true. isAmountValid leaves it unchanged for an empty amount, so an empty input
	 * returns the result of the previous check.
	 */
	private boolean isInteger = true;
	private View.OnClickListener clickListener = new LimitMoneySubmitClickListener(
			this);

	// Sends the new single-payment limit to the server
	static void submitLimit(LimitMoneyActivity activity) {
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.macKey = EnvConfig.merchantKey;
		String cardNo = activity.account.getCardNo();
		String encryptedPassword = "";
		// The password digest is encrypted with a key derived from the merchant key. Each
		// resulting byte is then appended as hex, in order, to build encryptedPassword.
		byte[] encrypted = CipherUtil.encrypt(CryptoUtil.digestBytes(activity.cardPassword), KeyUtil.getKey(activity.macKey));
		int length = encrypted.length;
		for (int i = 0; i < length; i++) {
			encryptedPassword = encryptedPassword + CryptoUtil.toHex(encrypted[i]);
		}
		String limit = activity.limitAmount;
		// An empty or zero limit is sent as "0", and "500" is sent as is. A non-integer text such
		// as "5.5" makes parseInt throw.
		if (TextUtils.isEmpty(activity.limitAmount) || Integer.parseInt(activity.limitAmount) == 0) {
			limit = "0";
		}
		activity.termNo = EnvConfig.merchantId;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// The hand-built XML fixes the element order that the MAC is computed over. The map below
		// repeats the same fields in the same order for the request body.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<VcnModInfo>")
				.append("<PackId>" + activity.packId + "</PackId>")
				.append("<PriUserNo>" + "" + "</PriUserNo>")
				.append("<PriPasswd>" + "" + "</PriPasswd>")
				.append("<VcnCardNo>" + cardNo + "</VcnCardNo>").append("<VcnPasswd>" + encryptedPassword + "</VcnPasswd>")
				.append("<MobNo>" + "[]" + "</MobNo>")
				.append("<Email>" + "[]" + "</Email>")
				.append("<SingleConLimit>" + limit + "</SingleConLimit>")
				.append("<UserName>" + "[]" + "</UserName>")
				.append("<EngUserName>" + "[]" + "</EngUserName>")
				.append("<PayPasswd>" + "" + "</PayPasswd>")
				.append("<LayoutId>" + "[]" + "</LayoutId>")
				.append("<GivenFlag>" + "[]" + "</GivenFlag>")
				.append("<TermNo>" + activity.termNo + "</TermNo>").append("<ReqTime>" + activity.reqTime + "</ReqTime>")
				.append("</VcnModInfo>").toString();
		// The MAC is the digest of that XML with the merchant key appended. It is computed before
		// Mac joins the map.
		String mac = CryptoUtil.digest(xml + activity.macKey, "UTF-8");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("PackId", activity.packId);
		map.put("PriUserNo", "");
		map.put("PriPasswd", "");
		map.put("VcnCardNo", cardNo);
		map.put("VcnPasswd", encryptedPassword);
		map.put("MobNo", "[]");
		map.put("Email", "[]");
		map.put("SingleConLimit", limit);
		map.put("UserName", "[]");
		map.put("EngUserName", "[]");
		map.put("PayPasswd", "");
		map.put("LayoutId", "[]");
		map.put("GivenFlag", "[]");
		map.put("TermNo", activity.termNo);
		map.put("ReqTime", activity.reqTime);
		map.put("Mac", mac);
		// The signed VcnModInfo XML is wrapped as the single "data" parameter.
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("VcnModInfo", map));
		// The reply text is stored for the caller; this method does not parse it.
		activity.responseText = new HttpSoapRequester().request("vcnModInfo", params, ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limit_money);
		activityRef = this;

		cardPasswordInput = (EditText) this.findViewById(R.id.et_cardPasswrod);
		
		amountInput = (EditText) this.findViewById(R.id.et_amount);
		
		submitButton = (Button) findViewById(R.id.btnSubmit);
		
		passwordLayout = (LinearLayout) findViewById(R.id.ly_password);
		
		limitView = (TextView) findViewById(R.id.tv_limit_money);

		submitButton.setOnClickListener(clickListener);
		
		// An amount of "0.00" is shown as no limit. Otherwise the amount gets the account
		// currency, and a currency other than CNY, HKD or USD leaves the layout text.
		if("0.00".equals(ServiceUrls.frozenAmount)){
			limitView.setText("无限额");
		}else if ("CNY".equals(account.getCurrency())){
			limitView.setText(ServiceUrls.frozenAmount+" CNY");
		}else if("HKD".equals(account.getCurrency())){
			limitView.setText(ServiceUrls.frozenAmount+" HKD");
		}else if("USD".equals(account.getCurrency())){
			limitView.setText(ServiceUrls.frozenAmount+" USD");
		}

		responseHandler = new LimitMoneyResultHandler(this);
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			cardPassword = bundle.getString("password");
			// A non-empty password passed in from the previous page means the card password row is
			// hidden.
			if(null != cardPassword && !cardPassword.equals("")){
				passwordLayout.setVisibility(View.GONE);
			}
		}
	}

	// True when the amount has no decimal point
	public final boolean isAmountValid() {
		amountText = amountInput.getText().toString();
		char[] chars = amountText.toCharArray();
		// Scanning stops at the first dot, so "12.5" gives false and "125" gives true.
		for (int i = 0; i < chars.length; i++) {
			if ('.' == chars[i]) {
				isInteger = false;
				break;
			} else
				isInteger = true;

		}

		return isInteger;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the card page
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// A progress indicator is shown before returning to the card page.
			showProgress(activityRef);
			Intent intent = new Intent();
			intent.setClass(activityRef, CardMessageActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
