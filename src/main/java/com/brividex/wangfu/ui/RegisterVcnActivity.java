/*
 * Collects a cardholder's details, checks the phone by SMS code and registers a virtual card,
 * paying an opening top-up through a web payment gateway. The static helpers each take the
 * activity, write shared request state into its fields (packId, termNo, reqTime, mobNo, signKey)
 * and leave the server reply in response, so the next helper depends on what the previous one
 * left. checkValidationCode reuses the packId left by sendValidationCode, and rechargeCard parses
 * the reply left by obtainVcn. goToPayGateway opens the gateway with request code 123456, and
 * onActivityResult starts RegisterRequestThread only when the gateway reports success.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.parse.VcnObtainParser;
import com.brividex.wangfu.param.AcctQueryApi;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import android.util.Base64;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;
import pay.config.PayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RegisterVcnActivity extends BaseActivity {
	Button getCodeButton;
	Button registerButton;
	
	/**
	 * checkNumEdit is cleared by onActivityResult when the gateway reports a failed top-up.
	 */
	EditText checkNumEdit,nameEdit,userNameEdit,phoneEdit,vcnPwdEdit;
	CheckBox agreeCheckBox;
	private TextView agreementText;
	ButtonEnableTimer validationWatcher;
	ResendCountdownTimer buttonWatcher;
	private List yearList;
	private List coinTypeList;
	private ArrayAdapter yearAdapter;
	private ArrayAdapter coinTypeAdapter;
	private String[] yearOptions;
	Spinner coinTypeSpinner;
	/**
	 * These strings feed the request builders: obtainVcn sends payPassword encrypted, endTime as
	 * EndTime and firstName/lastName joined by a space, checkValidationCode sends expireDate as
	 * ValidationCode, and obtainVcn overwrites singleConLimit with 0.
	 */
	String singleConLimit,expireDate,endTime,payPassword,pendingCode,firstName,lastName;
    View coinTypeLayout;
	/**
	 * Reply of the latest HttpSoapRequester call; every helper overwrites it, so rechargeCard has
	 * to run right after obtainVcn to find the card number.
	 */
	String response = "";
	/** The VcnObtain reply, kept for the card number after the gateway top-up. */
	String cardNo;
	TextView rechargeDescText;
	/**
	 * The same amount is shown in rechargeDescText, sent as total_fee in the gateway URL and as
	 * recharge_amount by rechargeCard.
	 */
	String rechargeAmount = "100"; //充值金额
	
	//签约时使用的商户号
	String merchantNo = PayConfig.productCodes[0];
	//签约时使用的密钥
	String md5Key = PayConfig.productKeys[0];
	/**
	 * RMB is turned into CNY only inside obtainVcn; the gateway URL and base64_memo carry this
	 * value unchanged.
	 */
	public String currency = "RMB"; //充值币种
	//生成的订单号
	String orderNo;
	/**
	 * Alias for this, set first in onCreate; the static helpers pass it where a Context is needed.
	 */
	RegisterVcnActivity selfActivity;
	/**
	 * Request fields rewritten on each helper call; obtainVcn always sends priUserNo, priPasswd,
	 * email and memo2 blank.
	 */
	String priUserNo,signKey,priPasswd,reqTime,termNo,layoutId,email,memo1,memo2,cardInfo,customField,mobNo;
	/**
	 * Millisecond timestamp of the latest request; checkValidationCode reads it as its OrderNo
	 * before replacing it, so it must still hold the value set by sendValidationCode.
	 */
	String packId;
	/**
	 * Sent as MobNo by every UPMS request and forwarded to UserAccountActivity.
	 */
	String phoneNum;

	View.OnClickListener clickListener = new RegisterVcnSubmitListener(this);

	Handler handler;

	/**
	 * 登录请求
	 */
	static void login(RegisterVcnActivity activity, String account, String passwordMd5) {
		// LinkedHashMap keeps insertion order, so the fields reach AcctQueryApi in the order
		// listed.
		LinkedHashMap map = new LinkedHashMap();
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		map.put("Account", account);
		map.put("ReqTime", reqTime);
		map.put("PasswordMd5", passwordMd5);
		map.put("customField", activity.customField);
		// The MAC input is account, timestamp and password hash concatenated with no separator;
		// String.valueOf turns a null account into the text null.
		map.put("Mac", CryptoUtil.digest(String.valueOf(account) + reqTime + passwordMd5));
		// RegisterResultHandler gets the account, hash and the same reqTime used in the MAC.
		AcctQueryApi.loginIn(activity.selfActivity, map, "正在登录...请稍候",
				new RegisterResultHandler(activity, account, passwordMd5, reqTime));
	}

	/**
	 * 发送短信验证码
	 */
	static void sendValidationCode(RegisterVcnActivity activity) {
		// packId doubles as OrderNo here, and checkValidationCode later sends this same value as
		// its OrderNo.
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.mobNo = activity.phoneNum;
		String orderNo = activity.packId;
		activity.signKey = AppConfig.macKey;
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", activity.packId);
		map.put("TermNo", activity.termNo);
		map.put("OrderNo", orderNo);
		map.put("MobNo", activity.mobNo);
		map.put("SmsType", "01");
		map.put("ValidationCode", "FFFFFF");
		map.put("ExpirationTime", "1");
		map.put("ReqTime", activity.reqTime);
		// Mac is the digest of the XML of the map before Mac is put in, followed by signKey; the
		// body is then built again from the map with Mac included as its last entry.
		map.put("Mac", CryptoUtil.digest(String.valueOf(XmlUtil.buildXml("SendValidationCode", map)) + activity.signKey, "UTF-8"));
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("SendValidationCode", map));
		// The reply is left in activity.response rather than returned.
		activity.response = new HttpSoapRequester().request("sendValidationCode", params, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 校验短信验证码，订单号沿用发送验证码时的流水号
	 */
	static void checkValidationCode(RegisterVcnActivity activity) {
		// The old packId must be read before it is overwritten: it is the OrderNo of the preceding
		// sendValidationCode, so any helper that runs in between and resets packId changes the
		// OrderNo sent here.
		String orderNo = activity.packId;
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.mobNo = activity.phoneNum;
		activity.signKey = AppConfig.macKey;
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", activity.packId);
		map.put("TermNo", activity.termNo);
		map.put("OrderNo", orderNo);
		map.put("MobNo", activity.mobNo);
		map.put("SmsType", "01");
		// Whatever expireDate holds at this point is sent as the code to verify.
		map.put("ValidationCode", activity.expireDate);
		map.put("ReqTime", activity.reqTime);
		// Mac follows the same rule as in sendValidationCode, over the ValidationCodeV XML without
		// Mac.
		map.put("Mac", CryptoUtil.digest(String.valueOf(XmlUtil.buildXml("ValidationCodeV", map)) + activity.signKey, "UTF-8"));
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("ValidationCodeV", map));
		activity.response = new HttpSoapRequester().request("validationCodeV", params, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 申请虚拟卡
	 */
	static void obtainVcn(RegisterVcnActivity activity) {
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.priUserNo = "";
		activity.priPasswd = "";
		activity.mobNo = activity.phoneNum;
		activity.email = "";
		// Stays null when the activity started without extras; with extras onCreate sets it to 13,
		// so 03 applies only without extras.
		if (activity.layoutId == null) {
			activity.layoutId = "03";
		}
		String currencyType = activity.currency;
		// equals is called on currency, so currency must not be null.
		if (currencyType.equals("RMB")) {
			currencyType = "CNY";
		}
		activity.memo1 = "0103" + currencyType;
		// substring(32) drops the first 32 characters of cardInfo, which onCreate must have built
		// first.
		activity.memo1 = "0103" + currencyType + activity.cardInfo.substring(32);
		String memo = activity.memo1;
		// Example: currency RMB gives memo1 = 0103CNY, then the cardInfo tail, then 020203.
		activity.memo1 = String.valueOf(memo) + "020203";
		activity.memo2 = "";
		activity.singleConLimit = "0";
		// One space joins the two parts, a null part becomes the text null, and the result is sent
		// as both UserName and EngUserName.
		String userName = String.valueOf(activity.firstName) + " " + activity.lastName;
		activity.signKey = AppConfig.macKey;
		//加密支付密码
		String encryptedPwd = "";
		// The payment password is encrypted with a key derived from macKey and then hex-encoded
		// byte by byte; toBytes, getKey and toHex fix the exact encodings.
		byte[] pwdBytes = CipherUtil.encrypt(CryptoUtil.toBytes(activity.payPassword), KeyUtil.getKey(activity.signKey));
		for (int i = 0, n = pwdBytes.length; i < n; i++) {
			encryptedPwd = String.valueOf(encryptedPwd) + CryptoUtil.toHex(pwdBytes[i]);
		}
		activity.termNo = AppConfig.termNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// Hand-built copy of the request used only as MAC input; it lists the same tags in the
		// same order as the map below but leaves out Mac, so a field added to one must be added to
		// the other in the same place.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<VcnObtain>")
				.append("<PackId>" + activity.packId + "</PackId>").append("<PriUserNo>" + activity.priUserNo + "</PriUserNo>")
				.append("<PriPasswd>" + activity.priPasswd + "</PriPasswd>").append("<UserName>" + userName + "</UserName>")
				.append("<MobNo>" + activity.mobNo + "</MobNo>").append("<Email>" + activity.email + "</Email>")
				.append("<EndTime>" + activity.endTime + "</EndTime>")
				.append("<SingleConLimit>" + activity.singleConLimit + "</SingleConLimit>")
				.append("<EngUserName>" + userName + "</EngUserName>").append("<PayPasswd>" + encryptedPwd + "</PayPasswd>")
				.append("<LayoutId>" + activity.layoutId + "</LayoutId>").append("<Memo1>" + activity.memo1 + "</Memo1>")
				.append("<Memo2>" + activity.memo2 + "</Memo2>").append("<TermNo>" + activity.termNo + "</TermNo>")
				.append("<ReqTime>" + activity.reqTime + "</ReqTime>")
				.append("<CustomField>" + activity.cardInfo.substring(32) + "</CustomField>").append("</VcnObtain>")
				.toString();
		String mac = CryptoUtil.digest(String.valueOf(xml) + activity.signKey, "UTF-8");
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", activity.packId);
		map.put("PriUserNo", activity.priUserNo);
		map.put("PriPasswd", activity.priPasswd);
		map.put("UserName", userName);
		map.put("MobNo", activity.mobNo);
		map.put("Email", activity.email);
		map.put("EndTime", activity.endTime);
		map.put("SingleConLimit", activity.singleConLimit);
		map.put("EngUserName", userName);
		map.put("PayPasswd", encryptedPwd);
		map.put("LayoutId", activity.layoutId);
		map.put("Memo1", activity.memo1);
		map.put("Memo2", activity.memo2);
		map.put("TermNo", activity.termNo);
		map.put("ReqTime", activity.reqTime);
		map.put("CustomField", activity.cardInfo.substring(32));
		map.put("Mac", mac);
		// The sent body comes from the map, so it carries Mac while the MAC input did not.
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("VcnObtain", map));
		activity.response = new HttpSoapRequester().request("vcnObtain", params, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 卡充值请求
	 */
	static void rechargeCard(RegisterVcnActivity activity) {
		// Parses the card number from activity.response, which must still hold the VcnObtain
		// reply; after this call response holds the recharge reply instead.
		String cardNo = VcnObtainParser.parseVcnObtain(activity.response).getCardNo();
		String sendTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String packId = String.valueOf(System.currentTimeMillis());
		// Uses PayConfig's terminal number and procKey, not the AppConfig termNo and macKey used
		// by the other requests.
		String terminalNo = PayConfig.terminalNo;
		String procKey = PayConfig.procKey;
		String payMerchantNo = activity.merchantNo;
		// MAC input XML with procCode 3202 and empty sign and added_field; the nested header and
		// dataBody maps below must mirror it tag for tag, with mac added only to the header.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<procService>")
				.append("<header>").append("<packId>" + packId + "</packId>").append("<termNo>" + terminalNo + "</termNo>")
				.append(new StringBuilder("<procCode>").append("3202").append("</procCode>").toString())
				.append("<reqTime>" + sendTime + "</reqTime>").append("</header>").append("<dataBody>")
				.append("<terminal_no>" + terminalNo + "</terminal_no>")
				.append("<pay_merchant_no>" + payMerchantNo + "</pay_merchant_no>")
				.append("<order_no>" + activity.orderNo + "</order_no>").append("<card_no>" + cardNo + "</card_no>")
				.append("<recharge_amount>" + activity.rechargeAmount + "</recharge_amount>")
				.append("<send_time>" + sendTime + "</send_time>").append("<sign></sign>")
				.append("<added_field></added_field>").append("</dataBody>").append("</procService>").toString();
		String mac = CryptoUtil.digest(String.valueOf(xml) + procKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap();
		header.put("packId", packId);
		header.put("termNo", terminalNo);
		header.put("procCode", "3202");
		header.put("reqTime", sendTime);
		header.put("mac", mac);
		LinkedHashMap dataBody = new LinkedHashMap();
		dataBody.put("terminal_no", terminalNo);
		dataBody.put("pay_merchant_no", payMerchantNo);
		// orderNo is set by goToPayGateway, so the gateway payment has to come before this
		// request.
		dataBody.put("order_no", activity.orderNo);
		dataBody.put("card_no", cardNo);
		dataBody.put("recharge_amount", activity.rechargeAmount);
		dataBody.put("send_time", sendTime);
		dataBody.put("sign", "");
		dataBody.put("added_field", "");
		LinkedHashMap service = new LinkedHashMap();
		service.put("header", header);
		service.put("dataBody", dataBody);
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildNestedXml("procService", service));
		activity.response = new HttpSoapRequester().request("procService", params, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 跳转到用户账户页面
	 */
	static void goToUserAccount(RegisterVcnActivity activity) {
		// Passes the phone number and an IsLogin flag, then finishes this activity so Back does
		// not return to the form.
		Intent intent = new Intent();
		intent.setClass(activity.selfActivity, UserAccountActivity.class);
		intent.putExtra("PhoneNum", activity.phoneNum);
		intent.putExtra("IsLogin", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}

	public final void goToPayGateway(String memo2){
		final String formatOut ="yyyyMMddHHmmss";
		//生成当前日期
		String currentDate =DateUtil.formatNow(formatOut);
		// The new card's number keeps two registrations within one second apart.
		orderNo = currentDate + memo2;
		// Nested Base64: memo2 is encoded, joined as
		// encoded*currency|RegisterActivation_Android_Ver plus the version name, and the whole
		// text is encoded again without line wraps. Example: memo2 123, currency RMB and version
		// 2.0 give the inner text MTIz*RMB|RegisterActivation_Android_Ver2.0.
		String base64Memo = Base64.encodeToString((Base64.encodeToString(memo2.getBytes(), Base64.NO_WRAP) + "*" +currency+"|RegisterActivation_Android_Ver"+getVersionName()).getBytes(), Base64.NO_WRAP);
		// Parameters go in alphabetical key order with raw values; this exact string, followed by
		// &key= and md5Key, is digested as GBK and lowercased to make the sign, so any value
		// changed here must change in the URL below too.
		StringBuffer paramBuffer = new StringBuffer();
		paramBuffer.append("base64_memo=").append(base64Memo)
		.append("&busi_type=").append("06051")
		.append("&currency_type=").append(currency)
		.append("&notify_url=").append(PayConfig.signResultUrl)
		.append("&out_trade_no=").append(orderNo)
		.append("&partner=").append(merchantNo)
		.append("&return_url=").append(PayConfig.returnUrl).append("&store_oi_type=1")
		.append("&total_fee=").append(rechargeAmount);
		//生成签名
		String signResult = CryptoUtil.digest(paramBuffer + "&key=" + md5Key , "GBK").toLowerCase();
		//跳转链接所使用
		StringBuffer stringBuffer = new StringBuffer(PayConfig.queryUrl);
		// The URL query differs from the signed string: base64_memo, notify_url and return_url are
		// URI-encoded, and an empty pay_id and the sign are inserted, neither of which was signed.
		StringBuffer param = new StringBuffer();
		param.append("base64_memo=").append(Uri.encode(base64Memo))
		.append("&busi_type=").append("06051")
		.append("&currency_type=").append(currency)
		.append("&notify_url=").append(Uri.encode(PayConfig.signResultUrl))
		.append("&out_trade_no=").append(orderNo)
		.append("&partner=").append(merchantNo).append("&pay_id=")
		.append("&return_url=").append(Uri.encode(PayConfig.returnUrl))
		.append("&sign=").append(signResult).append("&store_oi_type=1")
		.append("&total_fee=").append(rechargeAmount);
		// queryUrl, a question mark and the query make up the full URL handed to
		// PayGatewayActivity.
		stringBuffer.append("?").append(param.toString());
		Intent intent = new Intent(RegisterVcnActivity.this, PayGatewayActivity.class);
		intent.putExtra("paygateway_param", stringBuffer.toString());
		// Request code 123456 is the one onActivityResult matches.
		startActivityForResult(intent, 123456);
		dismissLoadingDialog();  
	}

		/**
		 * Shortcut to the inherited two-argument showMessage with this activity as context.
		 */
		public final void showMessage(String msg) {
			showMessage(RegisterVcnActivity.this, msg);
		}

	/**
	 * 网关充值上游回调结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {    
	   super.onActivityResult(requestCode, resultCode, intent);
	   // Only request code 123456 from goToPayGateway is handled; other codes pass through
	   // untouched.
	   switch (requestCode) {
	    case 123456:    
	    	showCancelableLoadingDialog(false);
	    	// -1 is Activity.RESULT_OK; any other result, including a cancelled gateway screen,
	    	// counts as a failed top-up.
	    	if(resultCode == -1){
		    	// RegisterRequestThread starts only when the result is OK and the extra
		    	// paygateway_result equals 1.
		    	if(intent != null && (intent.getStringExtra("paygateway_result").equals("1"))){//充值成功！
	    			RegisterRequestThread registerRequestThread = new RegisterRequestThread(selfActivity);
	    			registerRequestThread.start();
		    	}else{
		    		showMessage(selfActivity, "充值失败!");
		    		// Only this failure path clears checkNumEdit; a non-OK result code leaves it
		    		// as typed.
		    		checkNumEdit.setText("");
		    		DialogUtil.dismiss();
		    	}
	    	}else{
	    		showMessage(selfActivity, "充值失败!");
	    		DialogUtil.dismiss();
	    	}
	    	break;
	   }
	}
	 
	/**
	 * 用户离开当前activity
	 */
	@Override
	public void onBackPressed() {
		// Finishes without confirmation and plays the right-slide exit, the reverse of the
		// left-slide used when opening screens here.
		finish();
		overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registervcn);
		selfActivity = this;
		pendingCode = "";
		// The hex length of the version name is padded to two digits, since the short branch's
		// prefix ends in an extra 0. Example: version 1.0.3 (5 characters) appends 05 and then
		// 1.0.3; a 16-character version appends 10.
		if (Integer.toHexString(Integer.valueOf(getVersionName().length())).length() <2) {
			cardInfo = "000000000000000000000000000000000904GAPP1001A110"+ Integer.toHexString(Integer.valueOf(getVersionName().length()))+ getVersionName();
				} else {
					cardInfo = "000000000000000000000000000000000904GAPP1001A11"+ Integer.toHexString(Integer.valueOf(getVersionName().length()))+ getVersionName();
				}
		// customField uses the same two-digit length padding with a different prefix and is sent
		// by login.
		if (Integer.toHexString(Integer.valueOf(getVersionName().length())).length() <2) {
			customField = "000000000000000000000000000000000204GAPP0301A040"+ Integer.toHexString(Integer.valueOf(getVersionName().length()))+ getVersionName();
				} else {
					customField = "000000000000000000000000000000000204GAPP0301A04"+ Integer.toHexString(Integer.valueOf(getVersionName().length()))+ getVersionName();
				}
		registerButton = (Button) findViewById(R.id.btn_register);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		checkNumEdit = (EditText) findViewById(R.id.et_checkNum);
		coinTypeLayout = findViewById(R.id.coin_type_layout);
		coinTypeSpinner = (Spinner) findViewById(R.id.sp_coinType);
		userNameEdit = (EditText) findViewById(R.id.et_userName);
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
		vcnPwdEdit = (EditText) findViewById(R.id.et_vcnPwd);
		validationWatcher = new ButtonEnableTimer(this);
		buttonWatcher = new ResendCountdownTimer(this);
		// The payment password field accepts at most six characters.
		vcnPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		vcnPwdEdit.setKeyListener(new VcnPwdKeyListener(RegisterVcnActivity.this));
		nameEdit = (EditText) findViewById(R.id.et_name);
		agreementText = (TextView)findViewById(R.id.tv_xieyi);
		rechargeDescText = (TextView)findViewById(R.id.tv_chongzhi_desc);
		// Shows the fixed rechargeAmount in green after CNY.
		String cnyText = " CNY <font color=#009100>"+ rechargeAmount +"</font>";
		rechargeDescText.setText(Html.fromHtml(cnyText));
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_xieyi);
		yearList = new ArrayList();
		coinTypeList = new ArrayList();
		getCodeButton.setOnClickListener(clickListener);
		yearOptions = getResources().getStringArray(R.array.limit_year);
		nameEdit.setTransformationMethod(new HidePasswordTransform(this));
		userNameEdit.setTransformationMethod(new HidePasswordTransform(this));
		// Year items get values 1 to n in the order of the limit_year array.
		for (int i = 0, n = yearOptions.length; i < n; i++) {
			SpinnerItem item = new SpinnerItem(String.valueOf(i + 1),yearOptions[i]);
			yearList.add(item);
		}
		yearAdapter = new ArrayAdapter(selfActivity,
				android.R.layout.simple_spinner_item, yearList);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Items pair currencyCodes[i] with currencyNames[i]; the loop runs over currencyNames, so
		// currencyCodes must be at least as long.
		for (int i = 0, n = PayConfig.currencyNames.length; i < n; i++) {
			SpinnerItem item = new SpinnerItem(PayConfig.currencyCodes[i],PayConfig.currencyNames[i]);
			coinTypeList.add(item);
		}
		coinTypeAdapter = new ArrayAdapter(selfActivity,
				android.R.layout.simple_spinner_item, coinTypeList);
		coinTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		coinTypeSpinner.setAdapter(coinTypeAdapter);	
		coinTypeSpinner.setOnItemSelectedListener(new CardTypeSelectedListener(this));
		coinTypeLayout.setOnClickListener(new OpenCardTypeListener(this));
		handler = new RegisterVcnHandler(this);
		registerButton.setOnClickListener(new RegisterVcnConfirmListener(this));
		agreementText.setOnClickListener(new CreditLicenceClickListener(this));
		//获取姓名与手机号
		Bundle bundle = this.getIntent().getExtras();
		// With extras layoutId becomes 13; without them obtainVcn falls back to 03.
		if (bundle != null) {
			String userName = bundle.getString("userName");
			String phoneNum = bundle.getString("phoneNum");
			// Splits at the first space, putting the text before it in userNameEdit and the rest
			// in nameEdit. Example: Anna Maria Lee gives Anna and Maria Lee, while a name without
			// a space fills only userNameEdit.
			if(userName != null && userName.contains(" ")){
				userNameEdit.setText(userName.substring(0,userName.indexOf(" ")));
				nameEdit.setText(userName.substring(userName.indexOf(" ")+1));
			}else{
				userNameEdit.setText(userName);
			}
			// A missing or empty phone leaves the phone field as the layout set it.
			if(phoneNum != null && !"".equals(phoneNum)){
				phoneEdit.setText(phoneNum);
			}
			layoutId = "13";
		}
	}
}
