/*
 * Confirms a card or account payment before it is sent. onCreate reads the swipe data, the amount
 * and a set of extras chosen by posType from the launching Intent into package-private fields,
 * shows a masked card number and the amount, and wires the Next button and a result Handler.
 * Static request builders each take the activity and write working values into those same fields.
 * Each then signs its request with a digest over a fixed field order, sends a SOAP call through
 * HttpSoapRequester and leaves the raw reply in response. The builders share and overwrite fields
 * such as track, termNo, merNo and requestTime, so a value one leaves behind can feed the next,
 * and putTradeDate copies a formatted trade time into a result Bundle.
 */
package com.brividex.wangfu.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.SoapRequester;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

/*
 * 确认交易界面
 */
public class GatheringConfirmActivity extends BaseActivity {
	/**
	 * Static handle set in onCreate and cleared in onDestroy only while it still points at this
	 * object.
	 */
	public static GatheringConfirmActivity instance;

	String packId;

	String inputWay; // 输入方式

	String payAccType;

	String pin;

	String validity;

	String track;

	String track3;// 3磁道信息

	String orderNo;

	String memo;// 摘要

	String termNo;// 终端号

	String termPwd;

	String requestTime;

	String creditCardNo;// 信用卡号

	String repaymentFlag;// 刷卡还贷标识

	/**
	 * Chooses which extras onCreate reads and which memo it sets; 8264 also makes requestEasyPay
	 * pay from memberNo, and 598 lets putTradeDate prefer tradeDate.
	 */
	int posType;

	String payAmount;

	String phoneNum;

	String gameName;

	String areaName;

	String qqNum;

	String totalAmount;// AA转账金额

	String position;

	String number;

	String userId;// 转入用户号

	String remark;

	String gameStoreNo;

	String account6;

	String server;

	String userNo;

	String netMac;

	String downCount;

	String smsContent;

	String memberNo;// 会员卡号

	String tradeTime;

	String tranCode;// 交易代码

	String merNo;

	String payType;

	String toFlag;

	String recAccName;

	String cardNo;

	String summary; // 摘要

	String payBankAccNo;

	String payWay;// 支付方式

	String recCardNo;// 转入账号

	String merKey;

	String mobile;

	String swipePass;

	String swiperSn;// 刷卡器序列号

	String payPassWord;

	String chargePassword;

	String accountInfo;

	String extraString;

	/**
	 * Holds the requester of the latest air-deposit or Q-coin call; the other builders use a local
	 * requester instead.
	 */
	SoapRequester requestSender;

	String qqStoreNo;

	String currentUserNo;

	String chargeCount;

	String cardId;

	String operator;

	String priceId;

	private TextView cardNoView;

	private TextView moneyView;

	Button nextButton;

	Intent intent;

	Bundle extras;

	// 银行卡刷卡交易参数
	String tranAccount;
	String tradeDate;
	/**
	 * Read from the "Amount" extra and shown with a currency sign; payTo and easy-pay send it
	 * through AmountUtil.format, while the SMS fee uses it raw.
	 */
	String amount;
	/**
	 * Starts as the "TradeNo" extra; requestEasyPay replaces it when isPay is 1 to 6 and otherwise
	 * sends it unchanged.
	 */
	String tradeCode;
	/**
	 * Copy of the "TradeNo" extra when that is non-empty; requestEasyPay prefers it over a
	 * time-based order number.
	 */
	String tradeNo;// 交易单号
	String pinInput;
	/**
	 * Card number from the "CardNo" extra, cut at the first "=" in onCreate. When the track has no
	 * "=", the payTo and easy-pay fallbacks read characters 22 to 25 and then trim it to
	 * characters 4 to 19, so it needs at least 26 characters.
	 */
	String payAccNo;

	EditText pwdInput;

	Handler handler;

	/**
	 * Raw reply of the last request; every builder replaces it, so it must be read right after the
	 * call that produced it.
	 */
	String response = "";
	String extraData; // 易刷流水号(WaterNo)
	/**
	 * Defaults to 1, but onCreate overwrites it with getInt("IsPay"), which gives 0 when the extra
	 * is absent; 0 matches none of the trade-code branches in requestEasyPay.
	 */
	int isPay = 1;

	/**
	 * Decides whether the PIN is encrypted from its raw bytes or from hex, whether payWay is "2"
	 * or "3", and whether the whole card number or characters 4 to 19 are masked for display.
	 */
	boolean isBankCard = false;

	/**
	 * Built with this activity at field initialisation and attached to the Next button in
	 * onCreate.
	 */
	private View.OnClickListener clickListener = new ConfirmClickListener(this);

	/**
	 * Ampersands are replaced first so the "&" of entities added later is not escaped again; for
	 * example a<b&c becomes a&lt;b&amp;c. A null value comes back as null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	// 发送自定义短信
	static void sendSms(GatheringConfirmActivity activity) {
		// Overwrites the shared fields termNo, merNo, mobile, requestTime and termPwd; later
		// builders reset them for themselves.
		activity.termNo = AppConfig.smsTermNo;
		// User type "3" sends under the alternate store number and every other type under the SMS
		// store number; a null user type throws here.
		if (activity.account.getUserType().equals("3")) {
			activity.merNo = AppConfig.altStoreNo;
		} else {
			activity.merNo = AppConfig.smsStoreNo;
		}
		activity.mobile = activity.phoneNum;
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.termPwd = AppConfig.smsTermKey;
		String content = activity.smsContent;
		// The fee text is the raw amount with a fixed suffix character, so a null amount becomes
		// the text "null".
		String dealFee = activity.amount + "\u5143";
		// Terminal, store, mobile, request time and terminal key are joined with no separator and
		// hashed. The server must rebuild the same string in this order.
		String sign = CryptoUtil.digest(activity.termNo + activity.merNo
				+ activity.mobile + activity.requestTime + activity.termPwd);
		// The XML is written by hand; mobile, message text and fee pass through escapeXml, while
		// the other values are inserted as they are.
		HashMap params = XmlUtil.singleEntryMap("requestXml",
				new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
						.append("<sendCustomSmsReq>")
						.append("<terminalNo>" + activity.termNo + "</terminalNo>")
						.append("<storeNo>" + activity.merNo + "</storeNo>")
						.append("<mobile>" + escapeXml(activity.mobile) + "</mobile>")
						.append("<sign>" + sign + "</sign>")
						.append("<requestTime>" + activity.requestTime + "</requestTime>")
						.append("<sendSmsRequest>")
						.append("<smsType>B007</smsType>")
						.append("<sendType>0</sendType>")
						.append("<pField1>" + escapeXml(content) + "</pField1>")
						.append("<pDealFee>" + escapeXml(dealFee) + "</pDealFee>")
						.append("</sendSmsRequest>")
						.append("</sendCustomSmsReq>").toString());
		activity.response = new HttpSoapRequester().request("sendCustomSms", params,
				ServiceType.IPHONE, NetworkType.WAN);
	}

	// 下载卡密
	static void requestDownloadCard(GatheringConfirmActivity activity) {
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// The millisecond clock serves as both the store order number and the requestTime
		// parameter, so the formatted requestTime set above is not what is sent.
		String storeOrderNo = String.valueOf(new Date().getTime());
		activity.userNo = activity.account.getUserNo();
		activity.termNo = AppConfig.chargeTermNo;
		activity.chargePassword = AppConfig.chargePassword;
		activity.merNo = AppConfig.chargeStoreNo;
		// Applies the same user-type rule as sendSms, overriding the charge store default for type
		// "3".
		if (activity.account.getUserType().equals("3")) {
			activity.merNo = AppConfig.altStoreNo;
		}
		activity.mobile = activity.phoneNum;
		// Fixed text sent as netMac and also hashed into the sign.
		activity.netMac = "001109F69C46";
		activity.downCount = "1";
		// Sign fields run store, terminal, card id, price id, count, netMac, order number,
		// password; the map below must carry the same values.
		String sign = CryptoUtil.digest(activity.merNo + activity.termNo
				+ activity.cardId + activity.priceId + activity.downCount
				+ activity.netMac + storeOrderNo + activity.chargePassword);
		// LinkedHashMap keeps insertion order, so the request elements come out in the order they
		// are put.
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("storeNo", activity.merNo);
		params.put("terminalNo", activity.termNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("downCount", activity.downCount);
		params.put("netMac", activity.netMac);
		params.put("userNo", activity.userNo);
		params.put("storeOrderNo", storeOrderNo);
		params.put("requestTime", storeOrderNo);
		params.put("sign", sign);
		params.put("acctId", activity.account.getAcctId());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "02");
		String requestXml = XmlUtil.buildXml("getDownLoadCard", params);
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("requestXml", requestXml);
		activity.response = new HttpSoapRequester().request("getDownLoadCard", request,
				ServiceType.IPHONE, NetworkType.WAN);
	}

	// 手机充值
	static void requestAirDeposit(GatheringConfirmActivity activity) {
		// Every ".00" becomes ".0", for example "50.00" becomes "50.0", while "50.50" is left
		// alone; the same text is both signed and sent.
		String depositAmount = activity.payAmount.replace(".00", ".0");
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String timestamp = String.valueOf(new Date().getTime());
		activity.termNo = AppConfig.chargeTermNo;
		activity.chargePassword = AppConfig.chargePassword;
		activity.mobile = activity.phoneNum;
		activity.accountInfo = activity.account.getAccountInfo();
		// Random is seeded with the current time and Math.abs is applied before the value is
		// appended as a decimal suffix.
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		// Drops the first character of the phone number and appends the random number; for example
		// 13800001111 with 4821 gives 38000011114821. An empty phone number throws.
		String storeSeq = activity.phoneNum.substring(1, activity.phoneNum.length())
				+ String.valueOf(random);
		// 签名中的空串为 areaCode
		String sign = CryptoUtil.digest(activity.termNo + activity.chargePassword
				+ activity.mobile + depositAmount + "" + storeSeq + timestamp
				+ activity.chargePassword);
		// The password appears twice in the sign, second and last, and is also sent as the
		// password element.
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("terminalNo", activity.termNo);
		params.put("password", activity.chargePassword);
		params.put("mobileNum", activity.mobile);
		params.put("amount", depositAmount);
		params.put("areaCode", "");
		params.put("requestTime", timestamp);
		params.put("sign", sign);
		params.put("storeSeq", storeSeq);
		// Both acctId and userNo carry the user number here, while the other charge builders send
		// the account id as acctId.
		params.put("acctId", activity.account.getUserNo());
		params.put("userNo", activity.account.getUserNo());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "02");
		// The XML root is terminalAirDepositNew, while the SOAP operation invoked below is
		// terminalAirDeposit.
		String requestXml = XmlUtil.buildXml("terminalAirDepositNew", params);
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("requestXml", requestXml);
		activity.requestSender = new HttpSoapRequester();
		activity.response = activity.requestSender.request("terminalAirDeposit", request,
				ServiceType.IPHONE, NetworkType.WAN);
	}

	// Q币充值
	static void requestQqCharge(GatheringConfirmActivity activity) {
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.termPwd = AppConfig.chargeTermNo;
		activity.chargePassword = AppConfig.chargePassword;
		activity.termNo = AppConfig.chargeTermNo;
		activity.qqStoreNo = AppConfig.chargeStoreNo;
		activity.mobile = activity.account.getMobile();
		activity.cardNo = activity.account.getAcctId();
		activity.currentUserNo = activity.account.getUserNo();
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		String chargeOrderNo;
		// Both branches give the same value: the last six characters of the account id followed by
		// the random number, so ...123456 with 777 gives 123456777. The account id needs at least
		// six characters.
		if (activity.currentUserNo.length() <= 10) {
			chargeOrderNo = activity.cardNo.substring(activity.cardNo.length() - 6)
					+ String.valueOf(random);
		} else {
			chargeOrderNo = activity.cardNo.substring(activity.cardNo.length() - 6)
					+ String.valueOf(random);
		}
		activity.chargeCount = "1";
		activity.payType = "00";
		activity.operator = activity.account.getOperator();
		// 签名中的两个空串为 server 和 area
		String sign = CryptoUtil.digest(activity.qqStoreNo + activity.termNo
				+ activity.qqNum + "" + "" + chargeOrderNo + activity.cardId
				+ activity.priceId + activity.chargeCount + activity.payType
				+ activity.requestTime + activity.chargePassword);
		// The QQ number goes out as account, and server and area are sent empty to match the two
		// empty strings in the sign.
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("storeNo", activity.qqStoreNo);
		params.put("terminalNo", activity.termNo);
		params.put("account", activity.qqNum);
		params.put("server", "");
		params.put("area", "");
		params.put("orderNo", chargeOrderNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("operator", activity.operator);
		params.put("chargeCount", activity.chargeCount);
		params.put("payType", activity.payType);
		params.put("requestTime", activity.requestTime);
		params.put("sign", sign);
		params.put("acctId", activity.account.getAcctId());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "02");
		// The built directCharge XML becomes the single requestXml argument of the SOAP call.
		HashMap request = XmlUtil.singleEntryMap("requestXml",
				XmlUtil.buildXml("directCharge", params));
		activity.requestSender = new HttpSoapRequester();
		activity.response = activity.requestSender.request("directCharge", request,
				ServiceType.IPHONE, NetworkType.WAN);
	}

	// 游戏充值
	static void requestGameCharge(GatheringConfirmActivity activity) {
		activity.termNo = AppConfig.chargeTermNo;
		// Here termPwd holds the charge password, which closes the sign string.
		activity.termPwd = AppConfig.chargePassword;
		activity.gameStoreNo = AppConfig.chargeStoreNo;
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.payType = "00";
		activity.chargeCount = "1";
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		activity.currentUserNo = activity.account.getUserNo();
		// As in requestQqCharge, both branches give the last six characters of the account id plus
		// the random number; the result stays in orderNo.
		if (activity.currentUserNo.length() < 11) {
			activity.orderNo = activity.account.getAcctId().substring(
					activity.account.getAcctId().length() - 6) + String.valueOf(random);
		} else {
			activity.orderNo = activity.account.getAcctId().substring(
					activity.account.getAcctId().length() - 6) + String.valueOf(random);
		}
		activity.operator = activity.account.getOperator();
		// The digest takes "GBK" as its extra argument and is lowercased. It covers the game
		// account, server and area name, so a null in any of these enters the hash as the text
		// null.
		String sign = CryptoUtil.digest(activity.gameStoreNo + activity.termNo
				+ activity.account6 + activity.server + activity.areaName
				+ activity.orderNo + activity.cardId + activity.priceId
				+ activity.chargeCount + activity.payType + activity.requestTime
				+ activity.termPwd, "GBK").toLowerCase();
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("storeNo", activity.gameStoreNo);
		params.put("terminalNo", activity.termNo);
		params.put("account", activity.account6);
		params.put("server", activity.server);
		params.put("area", activity.areaName);
		params.put("orderNo", activity.orderNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("operator", activity.operator);
		params.put("chargeCount", activity.chargeCount);
		params.put("payType", activity.payType);
		params.put("requestTime", activity.requestTime);
		params.put("sign", sign);
		params.put("acctId", activity.account.getAcctId());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "02");
		HashMap request = XmlUtil.singleEntryMap("requestXml",
				XmlUtil.buildXml("directCharge", params));
		activity.response = new HttpSoapRequester().request("directCharge", request,
				ServiceType.IPHONE, NetworkType.WAN);
	}

	// 刷卡转账
	static void requestPayTo(GatheringConfirmActivity activity) {
		// Terminal, merchant and key come from the bank settings; trackNo and reqTime below both
		// reuse requestTime.
		activity.termNo = AppConfig.bankTermNo;
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8004";
		activity.merNo = AppConfig.bankMerNo;
		activity.termPwd = AppConfig.bankTermKey;
		activity.payBankAccNo = "";
		String encryptedPin = "";
		// pinInput must be filled before this call, because onCreate never sets it.
		activity.pin = activity.pinInput;
		// 用终端密钥加密密码并转成十六进制
		if (activity.isBankCard) {
			// Bank cards encrypt the PIN text's bytes in the platform default charset, while other
			// cards read pin as hex digits and encrypt the decoded bytes. Each output byte is
			// appended as hex through CryptoUtil.toHex.
			byte[] encrypted = CipherUtil.encrypt(activity.pin.getBytes(),
					KeyUtil.getKey(activity.termPwd));
			for (int index = 0; index < encrypted.length; index++) {
				encryptedPin = encryptedPin + CryptoUtil.toHex(encrypted[index]);
			}
		} else {
			byte[] encrypted = CipherUtil.encrypt(CryptoUtil.hexToBytes(activity.pin),
					KeyUtil.getKey(activity.termPwd));
			for (int index = 0; index < encrypted.length; index++) {
				encryptedPin = encryptedPin + CryptoUtil.toHex(encrypted[index]);
			}
		}
		activity.swipePass = encryptedPin;
		activity.payType = "0";
		activity.toFlag = "";
		// orderNo is the millisecond clock, so two transfers in the same millisecond share it.
		activity.orderNo = String.valueOf(System.currentTimeMillis());
		// With "=" in the track, validity keeps the first four characters after it in order, so
		// "=2512101" gives "2512". Otherwise it is cut from payAccNo characters 24-25 then 22-23,
		// and payAccNo is trimmed to characters 4 to 19.
		if (activity.track != null && !"".equals(activity.track)) {
			String[] trackParts = activity.track.split("=");
			if (trackParts.length > 1) {
				activity.validity = trackParts[1].substring(0, 2)
						+ trackParts[1].substring(2, 4);
			} else {
				activity.validity = activity.payAccNo.substring(24, 26)
						+ activity.payAccNo.substring(22, 24);
				activity.payAccNo = activity.payAccNo.substring(4, 20);
			}
		}
		// Wraps the track in ";" and "?" after validity is cut; running this or requestEasyPay
		// again wraps it a second time, and a null track becomes ";null?".
		activity.track = ";" + activity.track + "?";
		activity.track3 = "";
		if (activity.isBankCard) {
			activity.payWay = "2";
		} else {
			activity.payWay = "3";
		}
		activity.tradeDate = DateUtil.formatNow("yyyyMMdd");
		activity.mobile = activity.phoneNum;
		activity.summary = "转账";
		activity.recCardNo = activity.userId;
		activity.recAccName = activity.remark;
		String payCardNo = activity.account.getAcctId();
		activity.merKey = AppConfig.bankMerKey;
		// The signed text is this XML without a sign element. The header and dataBody maps below
		// must keep the same fields, values and order.
		String signSource = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<payTo>")
				.append("<header>")
				.append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>")
				.append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.requestTime + "</trackNo>")
				.append("<reqTime>" + activity.requestTime + "</reqTime>")
				.append("</header>")
				.append("<dataBody>")
				.append("<payCardNo>" + payCardNo + "</payCardNo>")
				.append("<payBankAccNo>" + activity.payBankAccNo + "</payBankAccNo>")
				.append("<payPass></payPass>")
				.append("<payWay>" + activity.payWay + "</payWay>")
				.append("<payType>" + activity.payType + "</payType>")
				.append("<track2>" + activity.track + "</track2>")
				.append("<track3></track3>")
				.append("<swipePass>" + activity.swipePass + "</swipePass>")
				.append("<toFlag>" + activity.toFlag + "</toFlag>")
				.append("<orderNo>" + activity.orderNo + "</orderNo>")
				.append("<amount>" + AmountUtil.format(activity.amount) + "</amount>")
				.append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
				.append("<recCardNo>" + activity.recCardNo + "</recCardNo>")
				.append("<recAccName>" + activity.recAccName + "</recAccName>")
				.append("<mobNo>" + activity.mobile + "</mobNo>")
				.append("<summary>" + activity.summary + "</summary>")
				.append("</dataBody>")
				.append("</payTo>").toString();
		// The digest covers the XML followed by the merchant key and the terminal key, hashed as
		// UTF-8.
		String sign = CryptoUtil.digest(signSource + activity.merKey + activity.termPwd, "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.requestTime);
		header.put("reqTime", activity.requestTime);
		header.put("sign", sign);
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("payCardNo", payCardNo);
		dataBody.put("payBankAccNo", activity.payBankAccNo);
		dataBody.put("payPass", "");
		dataBody.put("payWay", activity.payWay);
		dataBody.put("payType", activity.payType);
		dataBody.put("track2", activity.track);
		dataBody.put("track3", activity.track3);
		dataBody.put("swipePass", activity.swipePass);
		dataBody.put("toFlag", activity.toFlag);
		dataBody.put("orderNo", activity.orderNo);
		dataBody.put("amount", AmountUtil.format(activity.amount));
		dataBody.put("tradeDate", activity.tradeDate);
		dataBody.put("recCardNo", activity.recCardNo);
		dataBody.put("recAccName", activity.recAccName);
		dataBody.put("mobNo", activity.mobile);
		dataBody.put("summary", activity.summary);
		LinkedHashMap payTo = new LinkedHashMap<>();
		payTo.put("header", header);
		payTo.put("dataBody", dataBody);
		// The nested maps become the header and dataBody children of payTo, posted under the
		// argument name arg0 to the bank service.
		HashMap request = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("payTo", payTo));
		activity.response = new HttpSoapRequester().request("payTo", request, ServiceType.BANK, NetworkType.WAN);
	}

	// 易刷支付
	static void requestEasyPay(GatheringConfirmActivity activity) {
		// packId and requestTime are formatted at separate moments, so they can differ by a
		// second.
		activity.packId = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.inputWay = "1";
		// posType 8264 pays from the member card number, and all other types use the account id.
		if (activity.posType == 8264) {
			activity.cardNo = activity.memberNo;
		} else {
			activity.cardNo = activity.account.getAcctId();
		}
		activity.payAccType = "1";
		// isPay 1 to 6 choose the trade code, and 4 also sets repaymentFlag; any other value keeps
		// tradeCode from the TradeNo extra.
		if (activity.isPay == 1) {
			activity.tradeCode = "7000";
		} else if (activity.isPay == 2) {
			activity.tradeCode = "7001";
		} else if (activity.isPay == 3) {
			activity.tradeCode = "7003";
		} else if (activity.isPay == 4) {
			activity.tradeCode = "7002";
			activity.repaymentFlag = "AAAA";
		} else if (activity.isPay == 5) {
			activity.tradeCode = "7901";
		} else if (activity.isPay == 6) {
			activity.tradeCode = "7902";
		}
		activity.termPwd = AppConfig.payTermKey;
		activity.pin = activity.pinInput;
		if (activity.track != null && !"".equals(activity.track)) {
			String[] trackParts = activity.track.split("=");
			// Swaps the two pairs after "=", so "=2512101" gives "1225", the reverse of
			// requestPayTo. The fallback takes the same payAccNo slices and also sets payAccType
			// to "0".
			if (trackParts.length > 1) {
				activity.validity = trackParts[1].substring(2, 4)
						+ trackParts[1].substring(0, 2);
			} else {
				activity.validity = activity.payAccNo.substring(24, 26)
						+ activity.payAccNo.substring(22, 24);
				activity.payAccNo = activity.payAccNo.substring(4, 20);
				activity.payAccType = "0";
			}
		}
		activity.track = ";" + activity.track + "?";
		// 用终端密钥加密密码并转成十六进制
		String encryptedPin;
		// Same PIN encoding as requestPayTo, but under the pay terminal key.
		if (activity.isBankCard) {
			byte[] encrypted = CipherUtil.encrypt(activity.pin.getBytes(),
					KeyUtil.getKey(activity.termPwd));
			encryptedPin = "";
			for (int index = 0; index < encrypted.length; index++) {
				encryptedPin = encryptedPin + CryptoUtil.toHex(encrypted[index]);
			}
		} else {
			byte[] encrypted = CipherUtil.encrypt(CryptoUtil.hexToBytes(activity.pin),
					KeyUtil.getKey(activity.termPwd));
			encryptedPin = "";
			for (int index = 0; index < encrypted.length; index++) {
				encryptedPin = encryptedPin + CryptoUtil.toHex(encrypted[index]);
			}
		}
		activity.track3 = "";
		// Without a trade number, orderNo is characters 5 to 13 of the current yyyyMMddHHmmss
		// time, a nine-character value that drops the year and the first digit of the month.
		if (activity.tradeNo != null && !"".equals(activity.tradeNo)) {
			activity.orderNo = activity.tradeNo;
		} else {
			activity.orderNo = DateUtil.formatNow("yyyyMMddHHmmss").substring(5, 14);
		}
		// A null flag, validity or credit card number becomes empty, so neither the MAC string nor
		// the XML carries the text null.
		activity.repaymentFlag = activity.repaymentFlag == null ? "" : activity.repaymentFlag;
		activity.validity = activity.validity == null ? "" : activity.validity;
		activity.creditCardNo = activity.creditCardNo == null ? "" : activity.creditCardNo;
		activity.memo = "易刷支付";
		activity.termNo = AppConfig.payTermNo;
		String formattedAmount = AmountUtil.format(activity.amount);
		activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String version = activity.getVersionName();
		String serialNo = activity.swiperSn;
		// UTF-8 digest over the request values in the order of the map below, followed by the
		// terminal key. A change to a value or its position must be made in both places.
		String mac = CryptoUtil.digest(activity.packId + activity.tradeCode
				+ activity.cardNo + activity.inputWay + activity.payAccNo
				+ activity.payAccType + encryptedPin + activity.validity
				+ activity.track + activity.track3 + activity.repaymentFlag
				+ activity.creditCardNo + formattedAmount + activity.orderNo
				+ activity.memo + serialNo + version + activity.termNo
				+ activity.requestTime + activity.termPwd, "UTF-8");
		String logText = "-pickId-" + activity.packId + "-tradeNo--cardNo-" + activity.cardNo
				+ "-inputWay-" + activity.inputWay + "-payAccNo-" + activity.payAccNo
				+ "-payAccType-" + activity.payAccType + "-strPwdStr-" + encryptedPin
				+ "-validity-" + activity.validity + "-track2-" + activity.track
				+ "-track3--repaymentFlag---creditCardNo--" + activity.creditCardNo
				+ "-strAmount-" + formattedAmount + "-orderNo-" + activity.orderNo
				+ "-memo-" + activity.memo + "-swiperSn-" + serialNo + "-version-" + version
				+ "-termNo-" + activity.termNo + "-curDate-" + activity.requestTime
				+ "-termPwd-" + activity.termPwd;
		DialogUtil.log();
		// Capitalised keys are written in insertion order as AppsEasyPay children and sent under
		// "data" to the app service.
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("PackId", activity.packId);
		params.put("TranCode", activity.tradeCode);
		params.put("CardNo", activity.cardNo);
		params.put("InputWay", activity.inputWay);
		params.put("PayAccNo", activity.payAccNo);
		params.put("PayAccType", activity.payAccType);
		params.put("PayPwd", encryptedPin);
		params.put("Validity", activity.validity);
		params.put("Track2", activity.track);
		params.put("Track3", activity.track3);
		params.put("RepaymentFlag", activity.repaymentFlag);
		params.put("CreditCardNo", activity.creditCardNo);
		params.put("Amount", formattedAmount);
		params.put("OrderNo", activity.orderNo);
		params.put("Memo", activity.memo);
		params.put("SwiperSn", serialNo);
		params.put("Version", version);
		params.put("TermNo", activity.termNo);
		params.put("ReqTime", activity.requestTime);
		params.put("Mac", mac);
		HashMap request = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("AppsEasyPay", params));
		activity.response = new HttpSoapRequester().request("appsEasyPay", request, ServiceType.APP, NetworkType.WAN);
	}

	// 写入交易日期，格式 yyyy-MM-dd HH:mm:ss
	static void putTradeDate(GatheringConfirmActivity activity, Bundle bundle) {
		// If parsing fails, the text stays empty and the failure is only logged.
		String tradeDateText = "";
		if (activity.tradeTime != null && !activity.tradeTime.equals("")) {
			// tradeTime must be a fourteen-digit yyyyMMddHHmmss value, which is then reshaped to
			// yyyy-MM-dd HH:mm:ss.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date date = format.parse(activity.tradeTime);
				tradeDateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
			} catch (ParseException e) {
				DialogUtil.log();
			}
		} else {
			tradeDateText = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
		}
		// posType 598 puts tradeDate unchanged when it is non-empty, without reformatting it;
		// every other type gets the text built above.
		if (activity.posType == 598) {
			if (activity.tradeDate != null && !activity.tradeDate.equals("")) {
				bundle.putString("TradeDate", activity.tradeDate);
			} else {
				bundle.putString("TradeDate", tradeDateText);
			}
		} else {
			bundle.putString("TradeDate", tradeDateText);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_confirm);
		// Set before the views are bound, so other code can reach this screen while it lives.
		instance = this;

		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		moneyView = (TextView) findViewById(R.id.tv_money);
		pwdInput = (EditText) findViewById(R.id.et_pwd);
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(clickListener);
		// PayResultHandler is given this activity so results can come back to the screen.
		handler = new PayResultHandler(this);

		intent = getIntent();
		extras = intent.getExtras();
		// With no extras, no field is filled and the card number and amount stay blank.
		if (null != extras) {
			payAccNo = extras.getString("CardNo");
			tranAccount = extras.getString("TranAccount");
			tradeDate = extras.getString("TradeDate");
			track = extras.getString("Track");
			amount = extras.getString("Amount");
			tradeCode = extras.getString("TradeNo");
			swiperSn = extras.getString("SerialNo");
			posType = extras.getInt("PosType");
			isBankCard = extras.getBoolean("IsBankCard");
			if (amount != null)
				moneyView.setText("￥" + amount);

			// Each posType reads its own extras and sets memo, and unlisted values take the last
			// memo; posType 1 and 4132 also read the SmsContent that sendSms sends.
			if (posType == 1) {
				memo = "手机充值";
				payAmount = extras.getString("PayAmount");
				phoneNum = extras.getString("PhoneNum");
				smsContent = extras.getString("SmsContent");
			} else if (posType == 4) {
				memo = "Q币充值";
				payAmount = extras.getString("PayAmount");
				qqNum = extras.getString("QQNum");
				cardId = extras.getString("CardID");
				priceId = extras.getString("PriceID");
			} else if (posType == 2) {
				memo = "游戏充值";
				payAmount = extras.getString("PayAmount");
				gameName = extras.getString("GameName");
				areaName = extras.getString("AreaName");
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				account6 = extras.getString("Account");
			} else if (posType == 22) {
				memo = "AA分账";
				totalAmount = extras.getString("TotalAmount");
				position = extras.getString("Position");
				number = extras.getString("Number");
			} else if (posType == 50) {

				memo = "转账";
				userId = extras.getString("UserId");
				phoneNum = extras.getString("PhoneNum");
				remark = extras.getString("Remark");
			} else if (posType == 8) {
				memo = "信用卡还款";
				creditCardNo = extras.getString("CreditCardNo");
			} else if (posType == 1298) {
				memo = "缴电费";
			} else if (posType == 598) {
				memo = "易刷网付";
			} else if (posType == 4132) {
				memo = "羊城通充值";
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				phoneNum = extras.getString("PhoneNum");
				payAmount = extras.getString("PayAmount");
				smsContent = extras.getString("SmsContent");
			} else if (posType == 8264) {
				memo = "会员卡充值";
				memberNo = extras.getString("MemberNo");
			} else {
				memo = "账户充值";
			}

			// tradeNo is only set when the extra is non-empty, so requestEasyPay can otherwise
			// fall back to a time-based order number.
			if (tradeCode != null && !tradeCode.equals("")){
				tradeNo = tradeCode;
			}
			isPay = extras.getInt("IsPay");

			// 区分磁卡序列号
			if (payAccNo != null) {
				// Keeps only the part before the first "=", so "6222...=2512" becomes "6222...".
				String[] strArr = payAccNo.split("=");
				if (strArr.length > 1) {
					payAccNo = strArr[0];
				}
			}
			// 将卡号加密显示
			if (payAccNo != null && payAccNo.length() > 15) {
				if (isBankCard) {
					String payNum = maskCardNumber(payAccNo);
					cardNoView.setText(payNum);
				} else {
					String payNum = payAccNo.substring(4, 20);
					cardNoView.setText(maskCardNumber(payNum));
				}
			} else {
				// finish does not end onCreate, so the next line still runs and the screen closes
				// afterwards.
				showShortToast("卡号数据不正确");
				instance.finish();
				cardNoView.setText(payAccNo);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first key-down of a held back key closes the screen with the slide-right
			// animation.
			if (event.getRepeatCount() == 0) {
				finish();
				this.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
			break;
		}
		// Returns false for every key, so no event is reported as consumed.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Compares against this so that a newer screen already registered is not cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
