/*
 * Shows and submits a game top-up confirmation. onCreate reads the card, price, game account, area
 * and server from the launching intent, shows them, and sends a signed price query under the
 * service name "getSettPrice". onResult parses that reply and shows the amount to pay, or closes
 * the screen if anything fails. The static helpers each take the activity and work on its package
 * fields: checkPayBusiness starts a fee query, openPayDialog shows the password dialog,
 * requestDirectCharge builds, signs and sends the charge, and startGatheringPos passes the trade
 * to GatheringPosActivity. requestDirectCharge reads pinText, and startGatheringPos reads tradeNo
 * and tradeDate, so those fields must hold values before these calls.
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
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.model.CardInfo;
import com.brividex.wangfu.model.CatalogPriceResult;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.CatalogPriceParser;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.pay.data.DirectChargeResult;
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.security.SecureRandom;

/**
 * 功能：游戏充值确认页面
 */
public class GamePayVerifyActivity extends BaseActivity {
	/**
	 * Set in onCreate. The static helpers below use it as the Context for dialogs and intents, so
	 * it refers to the most recently created screen until that screen is destroyed.
	 */
	public static GamePayVerifyActivity instance;
	private RelativeLayout cardLayout;
	private RelativeLayout zxingLayout;
	private TextView payAmountView;
	private TextView gameNameView, accountView;
	private TextView faceView;
	TextView amountView;

	/**
	 * Starts as an empty result in onCreate and is replaced by the parsed reply in onResult.
	 */
	private CatalogPriceResult priceResult;
	DirectChargeResult payHelper;
	Bundle extras;
	Intent intent;
	String gameName;
	CardInfo orderInfo;
	/**
	 * storeNo, terminalNo, key and gameStoreNo are copied from EnvConfig in onCreate, and
	 * requestDirectCharge copies the first three again.
	 */
	String storeNo, orderNo, tradeNo, tradeDate, cardId, terminalNo, tranAccount, gameStoreNo, settlePrice;
	String faceSize, area, server, operator, gameAccount, faceText, key, chargeCount;
	private String bizType;
	/**
	 * pinText is hashed and encrypted into payPassWord. settleAmount is not assigned anywhere in
	 * the code here.
	 */
	String requestTime, settleAmount, pinText, priceId, payType, priceAmount;
	Handler handler;
	/**
	 * Empty until requestDirectCharge stores the raw reply of the charge request.
	 */
	String responseXml = "";
	ImageView splitImageView;

	/**
	 * Uses the fixed code "7001", which is also the value startGatheringPos puts under "IsPay".
	 */
	static void checkPayBusiness(GamePayVerifyActivity activity) {
		activity.queryCardFee("7001", new LimitCheckHandler2(activity));
	}

	/**
	 * The dialog's Context is the static instance, so this works only between onCreate and
	 * onDestroy of the current screen.
	 */
	static void openPayDialog(GamePayVerifyActivity activity) {
		showClickDialog(instance, new PasswordClickListener(activity));
	}

	// 组装直充请求并同步发送，返回结果保存在 responseXml
	static void requestDirectCharge(GamePayVerifyActivity activity) {
		// Terminal id, key and order code are read from EnvConfig on every call, so the sign uses
		// the current settings.
		activity.terminalNo = EnvConfig.terminalId;
		activity.key = EnvConfig.terminalKey;
		activity.storeNo = EnvConfig.orderCode;
		// A 14-digit timestamp. It goes into the sign, the request body and the stored PayTime, so
		// all three carry the same value.
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.payType = "00";
		activity.chargeCount = "1";
		int random = Math.abs(new SecureRandom().nextInt());
		if (activity.gameStoreNo.length() < 11) {
			// The order number is the last six characters of the account id followed by the random
			// number in decimal; for example, an id ending "123456" with a random value of 789
			// gives "123456789". The account id needs at least six characters, or substring throws
			// StringIndexOutOfBoundsException.
			activity.orderNo = activity.account.getAcctId().substring(activity.account.getAcctId().length() - 6)
					+ String.valueOf(random);
		} else {
			activity.orderNo = activity.account.getAcctId().substring(activity.account.getAcctId().length() - 6)
					+ String.valueOf(random);
		}
		activity.operator = activity.account.getOperator();
		// The digest covers these fields in exactly this order, with the terminal key last. The
		// key is hashed in but is not sent as a request field. The text is encoded as GBK before
		// hashing, and the result is lower-cased.
		String signDes = activity.storeNo + activity.terminalNo + activity.gameAccount + activity.server
				+ activity.area + activity.orderNo + activity.cardId + activity.priceId + activity.chargeCount
				+ activity.payType + activity.requestTime + activity.key;
		String sign = CryptoUtil.digest(signDes, "GBK").toLowerCase();

		// Records the order in the "GamePayInfo" preferences before the request is sent. commit
		// writes synchronously, so the record exists even if the request then fails.
		SharedPreferences.Editor editor = activity.getSharedPreferences("GamePayInfo", MODE_PRIVATE).edit();
		editor.putString("OrderNo", activity.orderNo);
		editor.putString("Account", activity.gameAccount);
		editor.putString("PayAmount", activity.faceSize);
		editor.putString("PayTime", activity.requestTime);
		editor.commit();

		// LinkedHashMap keeps insertion order, so the XML elements come out in the order of these
		// put calls.
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		linkedHashMap.put("storeNo", activity.storeNo);
		linkedHashMap.put("terminalNo", activity.terminalNo);
		linkedHashMap.put("account", activity.gameAccount);
		linkedHashMap.put("server", activity.server);
		linkedHashMap.put("area", activity.area);
		linkedHashMap.put("orderNo", activity.orderNo);
		linkedHashMap.put("cardId", activity.cardId);
		linkedHashMap.put("priceId", activity.priceId);
		linkedHashMap.put("operator", activity.operator);
		linkedHashMap.put("chargeCount", activity.chargeCount);
		linkedHashMap.put("payType", activity.payType);
		linkedHashMap.put("requestTime", activity.requestTime);
		linkedHashMap.put("sign", sign);
		// 支付密码摘要后用终端密钥加密，再转为十六进制串
		byte[] encrypted = CipherUtil.encrypt(CryptoUtil.digestBytes(activity.pinText), KeyUtil.getKey(activity.key));
		// Each encrypted byte is appended through CryptoUtil.toHex, which builds one string from
		// the whole cipher output.
		String payPassword = "";
		for (byte b : encrypted) {
			payPassword = payPassword + CryptoUtil.toHex(b);
		}
		linkedHashMap.put("acctId", activity.account.getAcctId());
		linkedHashMap.put("payPassWord", payPassword);
		linkedHashMap.put("checkType", "01");
		// The charge XML is wrapped as the single "requestXml" entry, the same shape as the price
		// query in onCreate.
		String nodeMap = XmlUtil.buildXml("directCharge", linkedHashMap);
		HashMap<String, String> rootMap = XmlUtil.singleEntryMap("requestXml", nodeMap);
		// The request runs on the calling thread and blocks until a reply arrives. The result is
		// stored in responseXml rather than returned, so callers must read that field afterwards.
		activity.responseXml = new HttpSoapRequester().request("directCharge", rootMap, ServiceType.IPHONE,
				NetworkType.WAN);
	}

	/**
	 * Amount is the priceAmount from the price reply, while PayAmount is the display text from the
	 * "Text" extra. tranAccount is refreshed from the account just before it is put into the
	 * extras.
	 */
	static void startGatheringPos(GamePayVerifyActivity activity) {
		activity.intent = new Intent();
		activity.intent.setClass(instance, GatheringPosActivity.class);
		activity.extras = new Bundle();
		activity.tranAccount = activity.account.getTranAccount();
		activity.extras.putString("Amount", activity.priceAmount);
		activity.extras.putString("TranAccount", activity.tranAccount);
		activity.extras.putString("IsPay", "7001");
		activity.extras.putString("TradeDate", activity.tradeDate);
		activity.extras.putString("TradeNo", activity.tradeNo);
		activity.extras.putString("PayAmount", activity.faceText);
		activity.extras.putInt("PosType", 2);
		activity.extras.putString("GameName", activity.gameName);
		activity.extras.putString("AreaName", activity.area);
		activity.extras.putString("CardId", activity.cardId);
		activity.extras.putString("PriceId", activity.priceId);
		activity.extras.putString("Account", activity.gameAccount);
		activity.intent.putExtras(activity.extras);
		activity.startActivity(activity.intent);
		// The dialog is dismissed only after the POS screen has been started.
		DialogUtil.dismiss();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public final boolean onResult(String serviceName, String result, int statusCode) {
		super.onResult(serviceName, result, statusCode);
		dismissLoadingDialog();
		if (statusCode == 200) {
			if (serviceName.equals("getSettPrice") && !result.equals("")) {
				priceResult = CatalogPriceParser.parseCatalogPrice(result);
				if ("0".equals(priceResult.getResultCode())) {
					DialogUtil.dismiss();
					settlePrice = priceResult.getSettlePrice();
					priceAmount = priceResult.getPriceAmount();
					// For pay type "3" the orange amount is settlePrice, otherwise priceAmount;
					// for example, a settlePrice of "9.5" shows as "9.5元". Both values are kept,
					// and priceAmount is later sent as Amount.
					if (account.getPayType().equals("3")) {
						payAmountView.setText(Html.fromHtml("<font color=#ea5604>" + settlePrice + "</font>元"));
					} else {
						payAmountView.setText(Html.fromHtml("<font color=#ea5604>" + priceAmount + "</font>元"));
					}
				} else {
					showShortToast("获取结算价失败");
					instance.finish();
				}
			} else {
				showShortToast("获取结算价失败");
				instance.finish();
			}
		} else {
			showShortToast("网络异常");
			instance.finish();
		}
		return true;
	}

	/**
	 * These listeners are created during field initialisation, before onCreate runs, and each
	 * holds this activity.
	 */
	private View.OnClickListener backClickListener = new SubmitClickListener(this);
	private View.OnClickListener cardClickListener = new BalanceCheckClickListener(this);
	private View.OnClickListener zxingClickListener = new QueryClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_game_verify);
		// Set early because onResult, openPayDialog and startGatheringPos use instance rather than
		// this.
		instance = this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		payHelper = new DirectChargeResult();
		priceResult = new CatalogPriceResult();
		orderInfo = new CardInfo();
		intent = getIntent();
		extras = intent.getExtras();
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		zxingLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
		zxingLayout.setOnClickListener(zxingClickListener);
		cardLayout.setOnClickListener(cardClickListener);
		findViewById(R.id.rl_yishua).setOnClickListener(backClickListener);
		accountView = (TextView) findViewById(R.id.tv_accountNum);
		amountView = (TextView) findViewById(R.id.tv_amount);
		faceView = (TextView) findViewById(R.id.tv_face);
		gameNameView = (TextView) findViewById(R.id.tv_gamename);
		splitImageView = (ImageView) findViewById(R.id.iv_split);
		payAmountView = (TextView) findViewById(R.id.tv_payamount);
		// Without extras, cardId, faceSize and priceId stay null. String concatenation then turns
		// them into "null" in the price sign below.
		if (extras != null) {
			cardId = extras.getString("CardID");
			gameName = extras.getString("GameName");
			faceText = extras.getString("Text");
			gameNameView.setText(gameName);
			faceView.setText(faceText);
			faceSize = extras.getString("FaceSize");
			// This shows the face value until onResult replaces it with the settle price or price
			// amount.
			payAmountView.setText(faceSize + "元");
			priceId = extras.getString("PriceId");
			gameAccount = extras.getString("Account");
			accountView.setText(gameAccount);
			area = extras.getString("Area");
			server = extras.getString("Server");
		}
		handler = new PayVerifyHandler(this);
		// Starts an account query with its own handler, alongside the price query sent below.
		queryAccountInfo(new BalanceQueryHandler(this));
		storeNo = EnvConfig.orderCode;
		terminalNo = EnvConfig.terminalId;
		key = EnvConfig.terminalKey;
		gameStoreNo = EnvConfig.orderCode;
		bizType = "2";
		// The price-query sign is storeNo, terminalNo, "2", faceSize, cardId, priceId and key
		// joined in that order. Unlike the charge sign, it is digested without a charset argument.
		String signDes = storeNo + terminalNo + bizType + faceSize + cardId + priceId + key;
		String sign = CryptoUtil.digest(signDes);

		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		linkedHashMap.put("storeNo", storeNo);
		linkedHashMap.put("terminalNo", terminalNo);
		linkedHashMap.put("account", "");
		linkedHashMap.put("mobileNo", "");
		linkedHashMap.put("saleMoney", faceSize);
		linkedHashMap.put("cardID", cardId);
		linkedHashMap.put("priceID", priceId);
		linkedHashMap.put("productID", "");
		linkedHashMap.put("bizType", bizType);
		linkedHashMap.put("sign", sign);
		String nodeMap = XmlUtil.buildXml("catalogProductPriceQry", linkedHashMap);
		HashMap<String, String> rootMap = XmlUtil.singleEntryMap("requestXml", nodeMap);
		// The loading dialog shown here is dismissed at the start of onResult.
		showCancelableLoadingDialog(false);
		sendRequest("getSettPrice", rootMap, ServiceType.CASE, NetworkType.WAN);
	}

	/**
	 * @param keyCode
	 *            键值
	 * @param event
	 *            事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KeyEvent.KEYCODE_BACK, and a repeat count of 0 limits this to the first
		// press. Every key returns false, so the event is not marked as consumed.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Clears instance only if it still points to this screen, so destroying an older screen
		// does not drop a newer screen's reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
