/*
 * Confirms a product purchase for a phone number and sends the related server requests. onCreate
 * reads ProductInfo and PhoneNum from the launching intent, splits the product text into card id,
 * price id, sale amount and pay amount, shows them, and wires four layouts to listener objects.
 * The static sendCouponSms and submitPayment fill the activity's request fields, build XML, call
 * HttpSoapRequester and leave the returned string in resultXml for the caller. onActivityResult
 * forwards a card chosen on another screen to VcnPayConfirmActivity, together with the stored
 * purchase fields.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.model.CardInfo;
import com.brividex.wangfu.model.OrderInfo;
import com.brividex.wangfu.model.SmsInfo;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.VcnPayConfirmActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

public class YctPayVerifyActivity extends BaseActivity {
	
	/**
	 * Set in onCreate and used as the context for starting VcnPayConfirmActivity, so it points at
	 * the most recently created instance until that instance is destroyed.
	 */
	public static YctPayVerifyActivity instance;
	
	Intent intent;
	Bundle bundle;

	private RelativeLayout cardLayout;
	private RelativeLayout zxingLayout;//扫码布局
	private RelativeLayout payLayout;
	
	ImageView splitImage;

	private TextView phoneText;//手机号码
	private TextView moneyText;//充值金额
	private TextView payMoneyText;//应付金额
	
	TextView remarkText;
	
	//远程交互
	HttpSoapRequester requestClient;

	String mobileNo;
	/**
	 * These request fields are overwritten by the static request builders on each call, so they
	 * hold the values of the last request built.
	 */
	String netMac, storeNo, terminalNo, requestTime, encryptKey, signKey, userNo;
	String downCount, serialNo;
	String storeOrderNo, vcnId, gatewayShowNo;

	String uuid;
	String tradeDate, tradeNo, tranAccount, requestParamP, requestParamQ, requestParamS;

	CardInfo cardInfo;
	SmsInfo smsInfo;
	OrderInfo orderInfo;

	//短信内容
	String smsContent;

	//	充值金额
	String												payAmount;

	//手机号
	String												phoneNumber;
	
	//商品信息
	private String productInfo;
	
	//商品编号
	String cardId;
	
	//价格编号
	String priceId;
	
	//销售价格
	String saleAmount;

	Handler resultHandler;
	String													resultXml	= "";

	//明文密码
	String plainPassword;
	

	/**
	 * Field initialisers run before onCreate, so each listener receives this before any view
	 * exists. onCreate then attaches this listener to rl_yishua and the others to their layouts.
	 */
	private View.OnClickListener backClickListener = new YctPayClickListener(this);

	/**支付Button被点击的操作*/
	private View.OnClickListener payClickListener = new YctSmsClickListener(this);
	
	/**扫码Button被点击的操作*/
	private View.OnClickListener zxingClickListener = new PayClickListener(this);
	
	private View.OnClickListener cardClickListener = new PayButtonListener(this);
	

	/** 请求发送短信 */
	static void sendCouponSms(YctPayVerifyActivity activity) {
		// The inputs are gathered into the activity's fields first. The sign is a digest of
		// terminalNo, storeNo, mobile, requestTime and signKey joined in that order, so changing
		// the order or any value changes the sign.
		activity.terminalNo = AppConfig.terminalNo;
		activity.signKey = EnvConfig.merchantKey;
		activity.storeNo = AppConfig.storeNo;
		activity.mobileNo = activity.phoneNumber;
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String content = activity.smsContent;
		String amount = activity.payAmount;
		String sign = CryptoUtil.digest(activity.terminalNo + activity.storeNo + activity.mobileNo
				+ activity.requestTime + activity.signKey);
		// Each value is escaped before it goes into the XML, while the sign above is computed over
		// the raw values. smsType B007 and sendType 0 are fixed.
		HashMap params = XmlUtil.singleEntryMap("requestXml", new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<sendCustomSmsReq>")
				.append("<terminalNo>" + escapeXml(activity.terminalNo) + "</terminalNo>")
				.append("<storeNo>" + escapeXml(activity.storeNo) + "</storeNo>")
				.append("<mobile>" + escapeXml(activity.mobileNo) + "</mobile>")
				.append("<sign>" + escapeXml(sign) + "</sign>")
				.append("<requestTime>" + escapeXml(activity.requestTime) + "</requestTime>")
				.append("<sendSmsRequest>")
				.append("<smsType>B007</smsType>")
				.append("<sendType>0</sendType>")
				.append("<pField1>" + escapeXml(content) + "</pField1>")
				.append("<pDealFee>" + escapeXml(amount) + "</pDealFee>")
				.append("</sendSmsRequest>").append("</sendCustomSmsReq>").toString());
		activity.resultXml = new HttpSoapRequester().request("sendCustomSms", params, ServiceType.IPHONE, NetworkType.WAN);
	}

	private static String escapeXml(String value) {
		// Null passes through unchanged, and the callers' string concatenation then writes the
		// text null into the element.
		if (value == null) {
			return null;
		}
		// The ampersand must be replaced first, or the "&" in the entities added after it would be
		// escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** 请求下载卡 */
	static void submitPayment(YctPayVerifyActivity activity) {
		// requestTime keeps the formatted date for the stored PayTime. The request and its sign
		// use time, the epoch milliseconds as text, so the requestTime that is sent matches the
		// one that was signed.
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String time = String.valueOf(new Date().getTime());
		activity.userNo = activity.account.getUserNo();
		activity.storeOrderNo = String.valueOf(System.currentTimeMillis());
		activity.terminalNo = AppConfig.terminalNo;
		activity.encryptKey = EnvConfig.merchantKey;
		activity.storeNo = AppConfig.storeNo;
		// For user type 3 the agent store number replaces storeNo before the sign is built, since
		// storeNo is part of the sign.
		if (activity.account.getUserType().equals("3")) {
			activity.storeNo = AppConfig.agentStoreNo;
		}
		activity.mobileNo = activity.phoneNumber;
		activity.netMac = "001109F69C46";
		activity.downCount = "1";
		// The serial number drops the first digit of the phone number and appends Math.abs of a
		// random int; for example, phone 12345 and random 678 give 2345678. It is stored only in
		// preferences, not sent.
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		//门店流水号
		String storeSerialNo = activity.phoneNumber.substring(1, activity.phoneNumber.length()) + random;
		// The sign covers store, terminal, card, price, download count, MAC, time and merchant
		// key, in that order. userNo, storeOrderNo, acctId and the password are sent but not
		// signed.
		String sign = CryptoUtil.digest(activity.storeNo + activity.terminalNo + activity.cardId
				+ activity.priceId + activity.downCount + activity.netMac + time + activity.encryptKey);
		// LinkedHashMap keeps entries in the order they are put.
		LinkedHashMap params = new LinkedHashMap();
		params.put("storeNo", activity.storeNo);
		params.put("terminalNo", activity.terminalNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("downCount", activity.downCount);
		params.put("netMac", activity.netMac);
		params.put("userNo", activity.userNo);
		params.put("storeOrderNo", activity.storeOrderNo);
		params.put("requestTime", time);
		params.put("sign", sign);
		// plainPassword must be set before this runs. Each byte of the encrypted result is
		// appended in order as CryptoUtil.toHex text.
		byte[] encrypted = CipherUtil.encrypt(CryptoUtil.toBytes(activity.plainPassword), KeyUtil.getKey(activity.encryptKey));
		int length = encrypted.length;
		String password = "";
		for (int i = 0; i < length; i++) {
			password = password + CryptoUtil.toHex(encrypted[i]);
		}
		params.put("acctId", activity.account.getAcctId());
		params.put("payPassWord", password);
		params.put("checkType", "01");
		String phone = activity.mobileNo;
		String amount = activity.saleAmount;
		String payTime = activity.requestTime;
		// The purchase summary is saved in private mode under QQPayInfo and committed
		// synchronously before the request, so it exists even if the request fails. Readers must
		// use the key StroeSerNum with exactly that spelling.
		SharedPreferences.Editor editor = activity.getSharedPreferences("QQPayInfo", 0).edit();
		editor.putString("StroeSerNum", storeSerialNo);
		editor.putString("PhoneNum", phone);
		editor.putString("PayAmount", amount);
		editor.putString("PayTime", payTime);
		editor.commit();
		String requestXml = XmlUtil.buildXml("getDownLoadCard", params);
		LinkedHashMap requestParams = new LinkedHashMap();
		requestParams.put("requestXml", requestXml);
		activity.requestClient = new HttpSoapRequester();
		String paramText = "--param--" + requestParams;
		DialogUtil.log();
		activity.resultXml = activity.requestClient.request("getDownLoadCard", requestParams, ServiceType.IPHONE, NetworkType.WAN);
		String resultText = "--resultXml--" + activity.resultXml;
		DialogUtil.log();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 5 with returned data is handled, and resultCode is not checked. The
		// returned extras replace the bundle field set in onCreate.
		if (requestCode == 5 && data != null) {
			bundle = data.getExtras();
			if (bundle != null) {
				String cardNum1 = bundle.getString("CardNo");
				String money = bundle.getString("Limit");
				Intent intent = new Intent();
				// CardNo is forwarded as Account and Limit as LimitAmount. The other extras come
				// from the fields parsed in onCreate, with VcnType set to 5.
				intent.setClass(instance, VcnPayConfirmActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("Account", cardNum1);
				bundle2.putString("SalePrice", saleAmount);
				bundle2.putString("PhoneNum", phoneNumber);
				bundle2.putString("LimitAmount", money);
				bundle2.putString("SmsContent", smsContent);
				bundle2.putInt("VcnType", 5);
				bundle2.putString("PayAmount", payAmount);
				bundle2.putString("CardId", cardId);
				bundle2.putString("PriceId", priceId);
				intent.putExtras(bundle2);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}

		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_yct_verify);
		// instance is set before the views are built, so it is already usable as a context when
		// onActivityResult runs.
		instance = this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		cardInfo = new CardInfo();
		smsInfo = new SmsInfo();
		phoneText = (TextView) findViewById(R.id.tv_PhoneNum);
		moneyText = (TextView) findViewById(R.id.tv_money);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		payMoneyText = (TextView) findViewById(R.id.tv_paymoney);
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		splitImage = (ImageView) findViewById(R.id.iv_split); 
		cardLayout.setOnClickListener(cardClickListener);
		zxingLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
		payLayout = (RelativeLayout) findViewById(R.id.rl_pay);
		payLayout.setOnClickListener(payClickListener);
		zxingLayout.setOnClickListener(zxingClickListener);
		findViewById(R.id.rl_yishua).setOnClickListener(backClickListener);
		
		// User type 3 hides the scan layout. A null account is checked first and leaves the layout
		// visible.
		if (account != null && account.getUserType().equals("3")) {
			zxingLayout.setVisibility(View.GONE);
		}
		else{
			zxingLayout.setVisibility(View.VISIBLE);
		}
		
		intent = getIntent();
		bundle = intent.getExtras();
		if (bundle != null) {
			productInfo = bundle.getString("ProductInfo");
			phoneNumber = bundle.getString("PhoneNum");
			phoneText.setText(phoneNumber);
			// ProductInfo must have exactly four dash-separated parts: for example, c1-p2-9.80-10
			// gives card id c1, price id p2, sale amount 9.80 and pay amount 10. Any other count
			// leaves all four fields null and skips the amount display below.
			String[] tag = productInfo.split("-");
			if (tag.length == 4) {
				cardId = tag[0];
				priceId = tag[1];
				saleAmount = tag[2];
				payAmount = tag[3];
			}
			if (saleAmount != null) {
				// moneyText shows the pay amount, while payMoneyText shows the sale amount in the
				// highlight color.
				moneyText.setText(payAmount);
				payMoneyText.setText(Html.fromHtml("<font color=#ea5604>" + saleAmount + "</font>元"));
			}
		}

		resultHandler = new PayResultHandler(this);
		queryAccountInfo(new BalanceDisplayHandler(this));
	}
	

	/**
	 * 重写按下返回按钮的事件监听器
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen, so a held key does not repeat it. The
		// method returns false in every case, which reports the key as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// instance is cleared only while it still points at this instance, so when an older
		// instance is destroyed after a newer one was created, the newer reference stays intact.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
}
