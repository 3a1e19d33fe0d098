/*
 * Shows a phone top-up confirmation screen and holds the state that its helper classes and static
 * methods read and write. onCreate reads the phone number, SMS text and amount from the intent
 * extras and normalises the amount. It then sends a signed "catalogProductPriceQry" request, and
 * onResult shows either the settlement or the sale price, or closes the screen on any failure. The
 * static helpers take the activity and overwrite its fields as they go: sendCustomSms and
 * submitAirDeposit build signed XML requests and keep the reply in requestResult.
 * startGatheringPos passes the prices and order data on to GatheringPosActivity, so it depends on
 * settPrice having been set by onResult first.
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
import com.brividex.wangfu.model.CatalogPriceResult;
import com.brividex.wangfu.model.OrderInfo;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.CatalogPriceParser;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * 手机充值Activity
 */
public class PhonePayVerifyActivity extends BaseActivity {

	TextView amountView;
	String phoneNum;
	private TextView phoneNumView;
	private TextView moneyView;
    private TextView payMoneyView;

    RelativeLayout cardLayout;
    private RelativeLayout zxingLayout;
    ImageView splitImage;
    Intent intent;
    Intent resultIntent;
    Intent zxingIntent;
    Bundle extras;
    String smsContent;
    String rawAmount;
    String payAmount;
    
    HttpSoapRequester request;
	String requestResult = "";
	Handler handler;
	/**
	 * Replaced by the parsed reply in onResult; the empty instance from onCreate only stands in
	 * until then.
	 */
	private CatalogPriceResult settPriceResult;//获取结算价和销售价记录
	String settPrice;//结算价
	String salePrice;//销售价
	
	String requestTime; 
	String tradeNo;
	private String storeNo2; //商户号 
	String storeNo; //商户号
	String terminalNo; //终端号
	String password; //终端密钥
	String configPassword;
	String mobile;
	String loginName;
	private String account5; //消费账号
	private String cardId;
	private String bizType;
	private String priceId;
	String orderNo;
	String tradeDate; //交易日期
	OrderInfo queryModel;
    String cipherKey;
    String tranAccount;
	
    CardInfo depositModel;

	//属性选择刷卡事件监听器
	private View.OnClickListener cardClickListener = new BalanceCheckListener(this);
	
	//属性选择二维码事件监听器
	private View.OnClickListener zxingClickListener = new PayCodeRequestListener(this);
	
	private View.OnClickListener submitClickListener = new PayConfirmListener(this);


	/**
	 * Queries the card fee under code "7001" and leaves the reply to LimitCheckHandler.
	 */
	static void checkCardPay(PhonePayVerifyActivity activity) {
		activity.queryCardFee("7001", new LimitCheckHandler(activity));
	}

	/**
	 * 发送自定义短信
	 */
	static void sendCustomSms(PhonePayVerifyActivity activity) {
		// Overwrites the terminalNo that onCreate took from EnvConfig, so any later reader of
		// terminalNo sees the SMS terminal instead.
		activity.terminalNo = AppConfig.smsTerminalNo;
		activity.storeNo = AppConfig.smsStoreNo;
		activity.mobile = activity.phoneNum;
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String content = activity.smsContent;
		// configPassword is only assigned in onCreate, so this must run after onCreate or the sign
		// is built with null.
		String sign = CryptoUtil.digest(activity.terminalNo + activity.storeNo + activity.mobile
				+ activity.requestTime + activity.configPassword);
		HashMap<String, String> params = XmlUtil.singleEntryMap("requestXml",
				new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<sendCustomSmsReq>")
				.append("<terminalNo>" + activity.terminalNo + "</terminalNo>")
				.append("<storeNo>" + activity.storeNo + "</storeNo>")
				.append("<mobile>" + activity.mobile + "</mobile>").append("<sign>" + sign + "</sign>")
				.append("<requestTime>" + activity.requestTime + "</requestTime>").append("<sendSmsRequest>")
				.append("<smsType>B006</smsType>")
				.append("<sendType>0</sendType>")
				.append("<pField1>" + content + "</pField1>").append("</sendSmsRequest>").append("</sendCustomSmsReq>")
				.toString());
		// The returned response text is stored on the activity for the caller to read.
		activity.requestResult = new HttpSoapRequester()
				.request("sendCustomSms", params, ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * 提交话费充值
	 */
	static void submitAirDeposit(PhonePayVerifyActivity activity) {
		// Turns "50.00" into "50.0"; values such as "50.5" pass through unchanged.
		String amount = activity.payAmount.replace(".00", ".0");
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String timestamp = String.valueOf(new Date().getTime());
		activity.terminalNo = EnvConfig.terminalId;
		activity.password = EnvConfig.terminalKey;
		activity.mobile = activity.phoneNum;
		activity.loginName = activity.account.getLoginName();
		int randomNum = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		// 流水号: 去掉首位的手机号 + 随机数
		String storeSeq = activity.phoneNum.substring(1, activity.phoneNum.length()) + String.valueOf(randomNum);
		// The empty string stands in the areaCode slot, so it adds nothing to the signed text, and
		// the terminal password appears at both ends. timestamp is epoch milliseconds, not the
		// formatted requestTime.
		String sign = CryptoUtil.digest(activity.terminalNo + activity.password + activity.mobile + amount + ""
				+ storeSeq + timestamp + activity.password);
		// LinkedHashMap keeps insertion order, so anything that iterates these parameters sees
		// them in put order.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("terminalNo", activity.terminalNo);
		params.put("password", activity.password);
		params.put("mobileNum", activity.mobile);
		params.put("amount", amount);
		params.put("areaCode", "");
		params.put("requestTime", timestamp);
		params.put("sign", sign);
		params.put("storeSeq", storeSeq);
		// The cipherKey bytes are encrypted with a key derived from the terminal password, then
		// each output byte is appended as hex to form payPassword.
		byte[] encrypted = CipherUtil.encrypt(CryptoUtil.toBytes(activity.cipherKey), KeyUtil.getKey(activity.password));
		int length = encrypted.length;
		String payPassword = "";
		for (int i = 0; i < length; i++) {
			payPassword = payPassword + CryptoUtil.toHex(encrypted[i]);
		}
		params.put("acctId", activity.account.getUserNo());
		params.put("userNo", activity.account.getUserNo());
		params.put("payPassWord", payPassword);
		params.put("checkType", "01");
		String phone = activity.mobile;
		String payTime = activity.requestTime;
		// The order is saved under "PhonePayInfo" before the request is sent, so the details
		// remain even if the call fails. Readers must use the keys exactly as spelled, including
		// "StroeSerNum".
		SharedPreferences.Editor editor = activity.getSharedPreferences("PhonePayInfo", 0).edit();
		editor.putString("StroeSerNum", storeSeq);
		editor.putString("PhoneNum", phone);
		editor.putString("PayAmount", amount);
		editor.putString("PayTime", payTime);
		editor.commit();
		// The XML root is "terminalAirDepositNew", while the action passed to request is
		// "terminalAirDeposit".
		String requestXml = XmlUtil.buildXml("terminalAirDepositNew", params);
		LinkedHashMap<String, String> reqParams = new LinkedHashMap<String, String>();
		reqParams.put("requestXml", requestXml);
		activity.request = new HttpSoapRequester();
		activity.requestResult = activity.request.request("terminalAirDeposit", reqParams, ServiceType.IPHONE, NetworkType.WAN);
	}

	static void startGatheringPos(PhonePayVerifyActivity activity) {
		activity.intent = new Intent();
		// Uses the static currentActivity as the context, which onCreate and onResume point at
		// this screen.
		activity.intent.setClass(currentActivity, GatheringPosActivity.class);
		activity.extras = new Bundle();
		activity.tranAccount = activity.account.getAccountNo();
		String message = "settPrice--" + activity.settPrice + "--salePrice" + activity.salePrice;
		DialogUtil.log();
		// settPrice stays null until a successful getSettPrice reply has been handled in onResult.
		activity.extras.putString("Amount", activity.settPrice);
		activity.extras.putString("PayAmount", activity.payAmount);
		activity.extras.putString("TranAccount", activity.tranAccount);
		activity.extras.putString("IsPay", "7001");
		activity.extras.putString("TradeDate", activity.tradeDate);
		activity.extras.putString("TradeNo", activity.tradeNo);
		activity.extras.putInt("PosType", 1);
		activity.extras.putString("PhoneNum", activity.phoneNum);
		activity.extras.putString("SmsContent", activity.smsContent);
		activity.intent.putExtras(activity.extras);
		activity.startActivity(activity.intent);
		DialogUtil.log();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_phone_verify);
		// Static helpers and onResult finish the screen through currentActivity, so it is set
		// before any request starts.
		currentActivity = this;
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		settPriceResult = new CatalogPriceResult();
		depositModel = new CardInfo();

		amountView = (TextView)this.findViewById(R.id.tv_amount);
		cardLayout = (RelativeLayout)this.findViewById(R.id.rl_card);
		cardLayout.setOnClickListener(cardClickListener);
		zxingLayout = (RelativeLayout)this.findViewById(R.id.rl_zxing);
		splitImage = (ImageView)this.findViewById(R.id.iv_split);
		zxingLayout.setOnClickListener(zxingClickListener);
		findViewById(R.id.rl_yishua).setOnClickListener(submitClickListener);
		payMoneyView = (TextView)this.findViewById(R.id.tv_paymoney);
		
    	phoneNumView = (TextView)this.findViewById(R.id.tv_phoneNum);
    	moneyView = (TextView)this.findViewById(R.id.tv_money);
    	
    	this.intent = this.getIntent();
    	extras = intent.getExtras();
		
    	if (extras != null) {
    		phoneNum = extras.getString("PhoneNum");
    		smsContent = extras.getString("SmsContent");
    		rawAmount = extras.getString("Amount");
    		if(rawAmount!=null&&!"".equals(rawAmount)){
    			// "50元" becomes "50.00" and "50.00元" becomes "50.00", while the label shows "50元".
    			// Without an Amount extra, payAmount stays null and the price query sends null.
    			payAmount = rawAmount.contains(".") ? rawAmount.replace("元", "").trim() : rawAmount.replace("元", ".00").trim();
    			moneyView.setText(rawAmount.replace(".00元", "元"));
    		}
    		phoneNumView.setText(phoneNum);
    	}

		handler = new PhonePayVerifyHandler(this);
		
		// The balance reply goes to BalanceResultHandler, separate from the price query below.
		queryAccountInfo(new BalanceResultHandler(this));
		
		//查询手机充值结算价和销售价
		storeNo2 = EnvConfig.orderCode; //商户号 
		terminalNo = EnvConfig.terminalId; //终端号
		configPassword = EnvConfig.terminalKey; //终端密钥
		
		account5 = "";
		cardId = "";
		bizType = "1";
		priceId = "";
		// Empty cardId and priceId add nothing to the signed text. account and productID are sent
		// but not signed.
		String sign = CryptoUtil.digest(storeNo2+terminalNo+bizType+phoneNum+payAmount+cardId+priceId+
	    		configPassword);
		
		HashMap<String, String> params5 = new HashMap<String, String>();
		params5.put("storeNo", storeNo2);
		params5.put("terminalNo", terminalNo);
		params5.put("account", account5);
		params5.put("mobileNo", phoneNum);
		params5.put("saleMoney", payAmount);
		params5.put("cardID", cardId);
		params5.put("priceID", priceId);
		params5.put("productID", "");
		params5.put("bizType", bizType);
		params5.put("sign", sign);
		String requestXml = XmlUtil.buildXml("catalogProductPriceQry", params5);
		HashMap<String, String> reqParams5 = XmlUtil.singleEntryMap("requestXml", requestXml);
		// The dialog shown here is dismissed at the start of onResult, whatever the outcome.
		this.showCancelableLoadingDialog(false);
		sendRequest("getSettPrice", reqParams5, ServiceType.CASE, NetworkType.WAN);
	}
	

	/**
	 * 查询手机充值结算价和销售价数据回调
	 */
	@Override
	public final boolean onResult(String actionName, String requestResult, int reponseCode) {
    	super.onResult(actionName, requestResult, reponseCode);
    	dismissLoadingDialog();
    	// Any code other than 200 ends the screen with a network-error toast. An empty body, or
    	// any action other than getSettPrice, ends it with the unsupported-number toast.
    	if (reponseCode == 200) {
    		if(actionName.equals("getSettPrice") && !requestResult.equals("")) {
	    		settPriceResult = CatalogPriceParser.parseCatalogPrice(requestResult);
	    		// Only status "0" counts as success; any other status closes the screen.
	    		if("0".equals(settPriceResult.getStatus())){
	    			DialogUtil.log();
	    			settPrice = settPriceResult.getSettPrice();
	    			salePrice = settPriceResult.getSalePrice();
	    			String message = "--settPrice--"+settPrice+"---salePrice-"+salePrice;
	    			DialogUtil.log();
		    		// Account type "3" sees the settlement price; every other type sees the sale
		    		// price.
		    		if(account.getAccountType().equals("3")) {
		    			payMoneyView.setText(Html.fromHtml("<font color=#ea5604>" +
		    					settPrice + "</font>元")); 
	    			} else {
	    				payMoneyView.setText(Html.fromHtml("<font color=#ea5604>" +
	    						salePrice + "</font>元")); 
	    			}
	    		} else {
	    			showShortToast("很抱歉,暂不支持该手机号码");
	    			currentActivity.finish();
	    		}
    		} else {
    			showShortToast("很抱歉,暂不支持该手机号码");
    			currentActivity.finish();
    		}
    	} else {
			showShortToast("网络异常");
			currentActivity.finish();
		}
    	
    	// Returns true in every case, including after the screen has been finished.
    	return true;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	

		// Only the first back-key event closes the screen with a right-slide animation. false is
		// returned for every key, so no key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
	}
	
}
