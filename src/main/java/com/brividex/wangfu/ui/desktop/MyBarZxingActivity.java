/*
 * Scans a barcode through the camera, accepts it only when its text starts with one of two fixed
 * prefixes, shows it and asks the user to confirm. It also holds static builders that assemble
 * signed XML requests for a bank charge, a detail query, an SMS, a card download, game and QQ
 * direct charges and an airtime deposit, each storing the service reply in resultXml. The builders
 * take the activity and write its many string fields, so they share state: intent extras read in
 * onCreate feed them, and requestQueryDetail reuses the batch number that requestCharge set.
 * Camera use follows the lifecycle: onResume opens it directly or through the surface callback,
 * and onPause closes it.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CryptoUtil;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.Decoding.CaptureHandler;
import com.brividex.wangfu.Decoding.InactivityTimer;
import com.brividex.wangfu.Decoding.ViewfinderView;
import com.brividex.wangfu.camera.CameraManager;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Vector;

/**
 * Acts as both the screen and the preview surface's callback: surfaceCreated and surfaceDestroyed
 * keep hasSurface in step with the SurfaceView, so onResume knows whether it can open the camera
 * at once or must wait for the callback.
 */
public class MyBarZxingActivity extends BaseActivity implements SurfaceHolder.Callback {
	
	/**
	 * Created by initCamera only after the camera driver opens, and set back to null in onPause;
	 * getHandler returns it as a plain Handler, so callers get null while paused or after a failed
	 * camera open.
	 */
	private CaptureHandler captureHandler;
	//选景器
	private ViewfinderView viewfinderView;
	//是否有预览
	private boolean hasSurface;
	//解码格式
	private Vector decodeFormats;
	//解码字符集
	private String characterSet;
	
	/**
	 * The instance assigned last in onCreate is the one handleDecode notifies on each decode and
	 * onDestroy shuts down.
	 */
	private InactivityTimer inactivityTimer;
	/**
	 * Built in onResume only when the ringer mode is normal and no player exists yet, then reused;
	 * onDestroy releases and nulls it, and handleDecode plays it only when it is non-null.
	 */
	private MediaPlayer mediaPlayer;
	//是否播放提示音
	private boolean playBeep;
	//是否振动
	private boolean vibrate;
	
	//扫描结果
	String scanResult;
	
	private Button backButton;
	private Button payButton;
	//界面中显示付款金额
	TextView amountText;
	//界面中显示扫码结果
	TextView accountText;
	/**
	 * Sent as payPassWord by the card download, game, QQ and airtime requests, whereas
	 * requestCharge sends an empty payPassWord.
	 */
	String payPassword;
	
	//支付类型
	private int posType = 0;
	Intent intent7;
	Bundle extras;
	String amount;
	String payAmount;
	private String totalAmount;
	private String position;
	private String number;
	/**
	 * Read from the VcnType extra in onCreate; the values 2 to 5 decide which further extras are
	 * copied into phoneNum, smsContent, qqNum, area, cardId, priceId, server, account2 and
	 * gameName, and any other value leaves them all null.
	 */
	int vcnType = 0;
	String phoneNum;
	String smsContent;
	String qqNum;
	String area;
	String cardId;
	String priceId;
	String server;
	String account2;
	String gameName;
	
	/**
	 * The request builders below use these fields as shared scratch space: each call overwrites
	 * only the ones it needs, so a value read afterwards reflects whichever builder last touched
	 * it.
	 */
	String tranCode;
	String termNo;
	String signKey ;
	String merNo;
	String trackNo;
	String reqTime;
	String payType;
	String userNo;
	String sn ;
	String netMac ;
	String operator ;
	String downCount ;
	String batchNoCharge;
	String batchNo;
	String tranCardNo;
	String recCardNo;
	String cardNo;
	String beginDate;
	String endDate;
	String busiCode;
	String totalNum ;
	String totalFee ;
	String status;
	String nextId ;
	
	com.brividex.wangfu.model.OrderInfo orderInfo;
	com.brividex.wangfu.model.RechargeModel rechargeModel;
	String storeNo;
	String chargeStoreNo;
	String storeNoDirect;
	String userPhone;
	String terminalPassword;
	String userId;
	String chargeUserNo;
	String chargeCount;
	
	/**
	 * Starts true and is cleared in both onPause and onDestroy, so anything that loops while it is
	 * true stops once the screen leaves the foreground.
	 */
	boolean running = true;
	com.brividex.wangfu.ui.pay.data.DirectChargeResult payPresenter;
	//提示音播放完成回调
	private final MediaPlayer.OnCompletionListener beepCompletionListener=new MyBarZxingBeepCompletionListener(this);
	com.brividex.wangfu.model.TokenBundle payModel;
	HttpSoapRequester httpRequest;
	/**
	 * Both listeners are built with this activity when the instance is created, and onCreate
	 * attaches them to the back and pay buttons.
	 */
	private View.OnClickListener backClickListener=new MyBarZxingCloseClickListener(this);
	private View.OnClickListener payClickListener=new MyBarZxingSubmitClickListener(this);
	/**
	 * Only markScanDone sets this flag; nothing here clears it again.
	 */
	boolean scanDone = false;
	Handler handler;
	/**
	 * Starts empty and is overwritten with the service reply by whichever request builder ran
	 * last, so it must be read only after that builder returns.
	 */
	String resultXml = "";
	
	/**
	 * 查询交易明细
	 * */
	static void requestQueryDetail(MyBarZxingActivity activity) {
		// Builds the signed query request with tran code 8013 for the scanned card and blocks
		// until the bank service answers into resultXml. batchNo is copied from batchNoCharge, so
		// requestCharge must have run on this activity first, otherwise string concatenation
		// writes "null" into the signed XML.
		activity.tranCode = "8013";
		activity.termNo = AppConfig.bankTermNo;
		activity.merNo = AppConfig.bankMerNo;
		activity.signKey = AppConfig.bankSignKey;
		activity.sn = "1";
		activity.cardNo = activity.account.getAcctId();
		activity.endDate = DateUtil.formatNow("yyyyMMdd");
		activity.tranCardNo = activity.scanResult;
		// The calendar is set to the current moment and never shifted, so beginDate and endDate
		// come out as the same yyyyMMdd string and the query covers the current day only.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		activity.beginDate = DateUtil.format(calendar.getTime(), "yyyyMMdd");
		activity.busiCode = "";
		activity.status = "3";
		activity.nextId = "";
		activity.batchNo = activity.batchNoCharge;
		// reqTime is also used as trackNo, so two queries made in the same second carry the same
		// tracking number.
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// This XML string is used only as the digest input; the request actually sent is rebuilt
		// from the maps below, so a field added or reordered here must be changed in the maps too.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<queryDetail>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.reqTime + "</trackNo>").append("<reqTime>" + activity.reqTime + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<tranCardNo>" + escapeXml(activity.tranCardNo) + "</tranCardNo>").append("<orderNo></orderNo>")
				.append("<batchNo>" + activity.batchNo + "</batchNo>").append("<sn>" + activity.sn + "</sn>")
				.append("<beginDate>" + activity.beginDate + "</beginDate>").append("<endDate>" + activity.endDate + "</endDate>")
				.append("<busiCode>" + activity.busiCode + "</busiCode>").append("<status>" + activity.status + "</status>")
				.append("<nextId>" + activity.nextId + "</nextId>").append("</dataBody>").append("</queryDetail>").toString();
		String signSuffix = AppConfig.bankSignSuffix;
		// The digest input is the XML, then the configured suffix, then the sign key, joined with
		// no separators and encoded as UTF-8.
		String sign = CryptoUtil.digest(xml + signSuffix + activity.signKey, "UTF-8");
		// LinkedHashMap keeps insertion order, so the nested XML built from these maps lists
		// elements in the order they are put.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.reqTime);
		header.put("reqTime", activity.reqTime);
		header.put("sign", sign);
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("tranCardNo", activity.tranCardNo);
		dataBody.put("orderNo", "");
		dataBody.put("batchNo", activity.batchNo);
		dataBody.put("sn", activity.sn);
		dataBody.put("beginDate", activity.beginDate);
		dataBody.put("endDate", activity.endDate);
		dataBody.put("busiCode", activity.busiCode);
		dataBody.put("status", activity.status);
		dataBody.put("nextId", activity.nextId);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("header", header);
		body.put("dataBody", dataBody);
		// The whole nested XML is passed as the single SOAP argument arg0.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("queryDetail", body));
		activity.resultXml = new HttpSoapRequester().request("queryDetail", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	/**
	 * 提交扣款请求
	 * */
	static void requestCharge(MyBarZxingActivity activity) {
		// Builds the 8015 charge request that takes the intent amount from the scanned card into
		// the account's own acctId, and stores the reply in resultXml; it also sets batchNoCharge,
		// which requestQueryDetail later reuses.
		activity.tranCode = "8015";
		activity.termNo = AppConfig.bankTermNo;
		activity.merNo = AppConfig.bankMerNo;
		long currentTimeMillis = System.currentTimeMillis();
		activity.trackNo = String.valueOf(currentTimeMillis);
		activity.signKey = AppConfig.bankSignKey;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.sn = "1";
		// Random is seeded with the same millisecond value used for trackNo, so both come from one
		// timestamp; for example merNo "M01" and a random value of 7345 give batchNoCharge
		// "M017345".
		int randomNo = Math.abs(new Random(currentTimeMillis).nextInt());
		String chargeAmount = AmountUtil.format(activity.amount);
		activity.batchNoCharge = activity.merNo + randomNo;
		// One transaction per batch, so totalFee and the single tran amount are the same formatted
		// value.
		activity.totalNum = "1";
		activity.totalFee = chargeAmount;
		activity.endDate = DateUtil.formatNow("yyyyMMdd");
		activity.recCardNo = activity.account.getAcctId();
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<charge>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.reqTime + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<batchNo>" + activity.batchNoCharge + "</batchNo>")
				.append("<totalNum>" + activity.totalNum + "</totalNum>").append("<totalFee>" + activity.totalFee + "</totalFee>")
				.append("<tradeDate>" + activity.endDate + "</tradeDate>").append("<recCardNo>" + activity.recCardNo + "</recCardNo>")
				.append("<trans>").append("<tran>").append("<sn>" + activity.sn + "</sn>")
				.append("<payCardNo>" + escapeXml(activity.scanResult) + "</payCardNo>").append("<mobNo></mobNo>").append("<email></email>")
				.append("<amount>" + chargeAmount + "</amount>").append("<summary></summary>").append("</tran>").append("</trans>")
				.append("</dataBody>").append("</charge>").toString().trim();
		// The loading dialog is dismissed once the request is assembled, before the blocking
		// network call.
		DialogUtil.dismiss();
		String signSuffix = AppConfig.bankSignSuffix;
		String sign = CryptoUtil.digest(xml + signSuffix + activity.signKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.reqTime);
		header.put("sign", sign);
		LinkedHashMap tran = new LinkedHashMap<>();
		tran.put("sn", activity.sn);
		tran.put("payCardNo", activity.scanResult);
		tran.put("mobNo", "");
		tran.put("email", "");
		tran.put("amount", chargeAmount);
		tran.put("summary", "");
		// The tran map is turned into an XML string first and stored under trans, so the nested
		// builder receives a finished element rather than a map.
		String trans = XmlUtil.buildXmlBody("tran", tran);
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("batchNo", activity.batchNoCharge);
		dataBody.put("totalNum", activity.totalNum);
		dataBody.put("totalFee", activity.totalFee);
		dataBody.put("tradeDate", activity.endDate);
		dataBody.put("recCardNo", activity.recCardNo);
		dataBody.put("trans", trans);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("header", header);
		body.put("dataBody", dataBody);
		// acctId, payPassWord and checkType sit beside header and dataBody in the outer map and
		// are not part of the signed XML.
		body.put("acctId", activity.account.getAcctId());
		body.put("payPassWord", "");
		body.put("checkType", "03");
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("charge", body));
		activity.resultXml = new HttpSoapRequester().request("charge", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	/** Nothing to do: PeriodicRefreshRunnable queries again by itself while running stays true. */
	void scheduleQuery() {
	}
	
	static void markScanDone(MyBarZxingActivity activity) {
		activity.scanDone = true;
	}
	
	/**
	 * Replaces & first so that the ampersands introduced for the other four characters are not
	 * escaped twice; for example "a<b&c" becomes "a&lt;b&amp;c". Null passes through, and
	 * concatenation then writes "null".
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * 发送短信
	 * */
	static void requestSendSms(MyBarZxingActivity activity) {
		// Sends a custom SMS to phoneNum carrying smsContent and the unformatted amount through
		// the IPHONE service. User type "3" switches to the agent store number, and getUserType
		// must not return null.
		activity.termNo = AppConfig.smsTerminalNo;
		if (activity.account.getUserType().equals("3")) {
			activity.storeNo = AppConfig.agentStoreNo;
		} else {
			activity.storeNo = AppConfig.smsStoreNo;
		}
		activity.userPhone = activity.phoneNum;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.signKey = AppConfig.smsSignKey;
		String content = activity.smsContent;
		String dealFee = activity.amount;
		// The digest covers terminal, store, mobile, request time and key in that order; content
		// and fee are not part of it.
		String sign = CryptoUtil.digest(activity.termNo + activity.storeNo
				+ activity.userPhone + activity.reqTime + activity.signKey);
		// Unlike the bank requests, this body is a hand-built XML string passed as the requestXml
		// argument.
		HashMap params = XmlUtil.singleEntryMap("requestXml",
				new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<sendCustomSmsReq>")
				.append("<terminalNo>" + activity.termNo + "</terminalNo>").append("<storeNo>" + activity.storeNo + "</storeNo>")
				.append("<mobile>" + activity.userPhone + "</mobile>").append("<sign>" + sign + "</sign>")
				.append("<requestTime>" + activity.reqTime + "</requestTime>").append("<sendSmsRequest>")
				.append("<smsType>B007</smsType>")
				.append("<sendType>0</sendType>")
				.append("<pField1>" + content + "</pField1>").append("<pDealFee>" + dealFee + "</pDealFee>")
				.append("</sendSmsRequest>").append("</sendCustomSmsReq>").toString());
		activity.resultXml = new HttpSoapRequester()
				.request("sendCustomSms", params, ServiceType.IPHONE, NetworkType.WAN);
	}
	
	/**
	 * 下载卡密
	 * */
	static void requestDownLoadCard(MyBarZxingActivity activity) {
		// Requests one card download for cardId and priceId; the store number defaults to the
		// configured one and is overridden for user type "3".
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// This millisecond timestamp is sent as both storeOrderNo and requestTime and is the time
		// value included in the digest.
		String orderTime = String.valueOf(new Date().getTime());
		activity.userNo = activity.account.getUserNo();
		activity.termNo = AppConfig.iphoneTerminalNo;
		activity.terminalPassword = AppConfig.iphonePassword;
		activity.storeNo = AppConfig.iphoneStoreNo;
		if (activity.account.getUserType().equals("3")) {
			activity.storeNo = AppConfig.agentStoreNo;
		}
		activity.userPhone = activity.phoneNum;
		activity.netMac = "001109F69C46";
		activity.downCount = "1";
		// Digest inputs are store, terminal, card id, price id, count, netMac, the timestamp and
		// the terminal password, joined in that order.
		String sign = CryptoUtil.digest(activity.storeNo + activity.termNo
				+ activity.cardId + activity.priceId + activity.downCount + activity.netMac + orderTime
				+ activity.terminalPassword);
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("storeNo", activity.storeNo);
		map.put("terminalNo", activity.termNo);
		map.put("cardId", activity.cardId);
		map.put("priceId", activity.priceId);
		map.put("downCount", activity.downCount);
		map.put("netMac", activity.netMac);
		map.put("userNo", activity.userNo);
		map.put("storeOrderNo", orderTime);
		map.put("requestTime", orderTime);
		map.put("sign", sign);
		map.put("acctId", activity.account.getAcctId());
		map.put("payPassWord", activity.payPassword);
		map.put("checkType", "03");
		String requestXml = XmlUtil.buildXml("getDownLoadCard", map);
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("requestXml", requestXml);
		// The requester is kept in httpRequest here, as in the QQ and airtime requests, while the
		// other builders use an instance they do not keep.
		activity.httpRequest = new HttpSoapRequester();
		activity.resultXml = activity.httpRequest.request("getDownLoadCard", params, ServiceType.IPHONE, NetworkType.WAN);
	}
	
	/**
	 * 游戏直连充值
	 * */
	static void requestGameDirectCharge(MyBarZxingActivity activity) {
		// Sends a direct game charge using the Area, Server and Account extras. The order number
		// is the last six characters of acctId followed by the absolute value of a random int,
		// e.g. an acctId ending "123456" with 98765 gives "12345698765"; both branches of the
		// length test produce it the same way, and acctId needs at least six characters or
		// substring throws.
		activity.termNo = AppConfig.iphoneTerminalNo;
		activity.signKey = AppConfig.iphonePassword;
		activity.chargeStoreNo = AppConfig.iphoneStoreNo;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.payType = "00";
		activity.chargeCount = "1";
		int randomNo = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		activity.chargeUserNo = activity.account.getUserNo();
		if (activity.chargeUserNo.length() < 11) {
			activity.batchNoCharge = activity.account.getAcctId().substring(activity.account.getAcctId().length() - 6)
					+ randomNo;
		} else {
			activity.batchNoCharge = activity.account.getAcctId().substring(activity.account.getAcctId().length() - 6)
					+ randomNo;
		}
		activity.operator = activity.account.getOperator();
		// Digest order is store, terminal, game account, server, area, order number, card id,
		// price id, count, pay type, request time and key.
		String sign = CryptoUtil.digest(activity.chargeStoreNo + activity.termNo
				+ activity.account2 + activity.server + activity.area + activity.batchNoCharge + activity.cardId
				+ activity.priceId + activity.chargeCount + activity.payType + activity.reqTime + activity.signKey);
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("storeNo", activity.chargeStoreNo);
		map.put("terminalNo", activity.termNo);
		map.put("account", activity.account2);
		map.put("server", activity.server);
		map.put("area", activity.area);
		map.put("orderNo", activity.batchNoCharge);
		map.put("cardId", activity.cardId);
		map.put("priceId", activity.priceId);
		map.put("operator", activity.operator);
		map.put("chargeCount", activity.chargeCount);
		map.put("payType", activity.payType);
		map.put("requestTime", activity.reqTime);
		map.put("sign", sign);
		map.put("acctId", activity.account.getAcctId());
		map.put("payPassWord", activity.payPassword);
		map.put("checkType", "03");
		HashMap params = XmlUtil.singleEntryMap("requestXml", XmlUtil.buildXml("directCharge", map));
		activity.resultXml = new HttpSoapRequester()
				.request("directCharge", params, ServiceType.IPHONE, NetworkType.WAN);
	}
	
	/**
	 * Q币直连充值
	 * */
	static void requestQqDirectCharge(MyBarZxingActivity activity) {
		// Makes the same directCharge call as the game request, with qqNum as the account and
		// empty server and area; the two "" terms hold those empty slots in the digest so it
		// follows the same field order. orderNo stays local and does not touch batchNoCharge.
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.signKey = AppConfig.iphonePassword;
		activity.terminalPassword = AppConfig.iphonePassword;
		activity.termNo = AppConfig.iphoneTerminalNo;
		activity.storeNoDirect = AppConfig.iphoneStoreNo;
		// userPhone comes from the account here, not from the PhoneNum extra.
		activity.userPhone = activity.account.getMobile();
		activity.cardNo = activity.account.getAcctId();
		activity.chargeUserNo = activity.account.getUserNo();
		int randomNo = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		String orderNo;
		if (activity.chargeUserNo.length() <= 10) {
			orderNo = activity.cardNo.substring(activity.cardNo.length() - 6) + randomNo;
		} else {
			orderNo = activity.cardNo.substring(activity.cardNo.length() - 6) + randomNo;
		}
		activity.chargeCount = "1";
		activity.payType = "00";
		activity.operator = activity.account.getOperator();
		String sign = CryptoUtil.digest(activity.storeNoDirect + activity.termNo
				+ activity.qqNum + "" + "" + orderNo + activity.cardId + activity.priceId
				+ activity.chargeCount + activity.payType + activity.reqTime + activity.terminalPassword);
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("storeNo", activity.storeNoDirect);
		map.put("terminalNo", activity.termNo);
		map.put("account", activity.qqNum);
		map.put("server", "");
		map.put("area", "");
		map.put("orderNo", orderNo);
		map.put("cardId", activity.cardId);
		map.put("priceId", activity.priceId);
		map.put("operator", activity.operator);
		map.put("chargeCount", activity.chargeCount);
		map.put("payType", activity.payType);
		map.put("requestTime", activity.reqTime);
		map.put("sign", sign);
		map.put("acctId", activity.account.getAcctId());
		map.put("payPassWord", activity.payPassword);
		map.put("checkType", "03");
		HashMap params = XmlUtil.singleEntryMap("requestXml", XmlUtil.buildXml("directCharge", map));
		activity.httpRequest = new HttpSoapRequester();
		activity.resultXml = activity.httpRequest.request("directCharge", params, ServiceType.IPHONE, NetworkType.WAN);
	}
	
	/**
	 * 话费充值
	 * */
	static void requestAirDeposit(MyBarZxingActivity activity) {
		// Tops up phoneNum with payAmount. replace turns every ".00" into ".0", e.g. "50.00"
		// becomes "50.0" while "50.50" is unchanged; payAmount must not be null.
		String depositAmount = activity.payAmount.replace(".00", ".0");
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String requestTime = String.valueOf(new Date().getTime());
		activity.termNo = AppConfig.iphoneTerminalNo;
		activity.terminalPassword = AppConfig.iphonePassword;
		activity.userPhone = activity.phoneNum;
		activity.userId = activity.account.getUserId();
		int randomNo = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		// storeSeq drops the first character of phoneNum and appends the random value, e.g.
		// "1234567" and 42 give "23456742"; phoneNum must be non-empty.
		String storeSeq = activity.phoneNum.substring(1, activity.phoneNum.length()) + randomNo;
		// The terminal password appears twice in the digest, after the terminal number and at the
		// end, and the empty string holds the areaCode slot.
		String sign = CryptoUtil.digest(activity.termNo + activity.terminalPassword
				+ activity.userPhone + depositAmount + "" + storeSeq + requestTime + activity.terminalPassword);
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("terminalNo", activity.termNo);
		map.put("password", activity.terminalPassword);
		map.put("mobileNum", activity.userPhone);
		map.put("amount", depositAmount);
		map.put("areaCode", "");
		map.put("requestTime", requestTime);
		map.put("sign", sign);
		map.put("storeSeq", storeSeq);
		map.put("acctId", activity.account.getAcctId());
		map.put("userNo", activity.account.getUserNo());
		map.put("payPassWord", activity.payPassword);
		map.put("checkType", "03");
		String requestXml = XmlUtil.buildXml("terminalAirDepositNew", map);
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("requestXml", requestXml);
		activity.httpRequest = new HttpSoapRequester();
		// The XML root is terminalAirDepositNew while the SOAP method invoked is
		// terminalAirDeposit.
		activity.resultXml = activity.httpRequest.request("terminalAirDeposit", params, ServiceType.IPHONE, NetworkType.WAN);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_zing);
		//实例化各种对象
		payModel=new com.brividex.wangfu.model.TokenBundle();
		rechargeModel=new com.brividex.wangfu.model.RechargeModel();
		payPresenter=new com.brividex.wangfu.ui.pay.data.DirectChargeResult();
		//初始化各个界面元素
		payButton = (Button) findViewById(R.id.btnPay);
		payButton.setOnClickListener(payClickListener);
		
		backButton = (Button) findViewById(R.id.btnBack);
		backButton.setOnClickListener(backClickListener);
		
		amountText = (TextView) findViewById(R.id.et_amount);
		accountText = (TextView) findViewById(R.id.et_account);
		//获取显示的框
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
		// A separate handler bound to this activity, distinct from captureHandler, which serves
		// the decoder.
		handler = new PayResultHandler(MyBarZxingActivity.this);
		
		// Must run before any CameraManager.get() call in onResume, initCamera or onPause.
		CameraManager.init(getApplication());
		// The timer created just above is shut down at once and replaced below, so only the second
		// one sees onActivity and the shutdown in onDestroy; viewfinderView and hasSurface are
		// reassigned with the same values.
		inactivityTimer.shutdown();
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
		//页面相关参数获取
		intent7 = getIntent();
		extras = intent7.getExtras();
		
		// Without extras, amount and all type fields stay null, vcnType stays 0 and the amount
		// label keeps its layout text.
		if (extras != null) {
			//定义页面初始化参数值
			amount = extras.getString("Amount");// 交易金额
			totalAmount = extras.getString("TotalAmount");
			position = extras.getString("Position");
			number = extras.getString("Number");
			
			// getInt returns 0 when a key is absent, so a missing PosType or VcnType reads as 0.
			posType = extras.getInt("PosType");
			vcnType = extras.getInt("VcnType");
			if (vcnType == 2) { // 电话卡
				phoneNum = extras.getString("PhoneNum");
				smsContent = extras.getString("SmsContent");
			} else if (vcnType == 3) { // Q币卡
				qqNum = extras.getString("QQNum");
				area = extras.getString("Area");
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				
			} else if (vcnType == 4) { // 游戏
				area = extras.getString("Area");
				gameName = extras.getString("GameName");
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				server = extras.getString("Server");
				account2 = extras.getString("Account");
				
			} else if (vcnType == 5) { // 点卡
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				phoneNum = extras.getString("PhoneNum");
				smsContent = extras.getString("SmsContent");
			}			
			// PayAmount is read for every type, but among these builders only requestAirDeposit
			// uses it.
			payAmount = extras.getString("PayAmount");
			
			//设置界面数据
			if (amount != null) {
				// For example an Amount extra of "20" is shown as "20元".
				amountText.setText(amount+"元");
			}			
		}
	}
	
	@Override
	protected  void onDestroy() {
		// Shuts down the timer, stops the running flag and frees the beep player before the
		// superclass teardown.
		inactivityTimer.shutdown();
		running = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key finishes the screen with the right-slide animation;
		// returning false leaves every key event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped and dropped so the next initCamera builds a fresh one;
		// closeDriver runs even when no handler existed.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
		running = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface survived, surfaceCreated will not fire again, so the camera is opened
		// here; otherwise surfaceCreated opens it once the surface exists.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		}
		// Null formats and charset are handed to the next CaptureHandler that initCamera creates.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal disables the beep until the next resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		if (playBeep && mediaPlayer == null) {
			// 在音乐流上播放提示音
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			// The raw resource's descriptor is closed once it is set as data source; prepare runs
			// synchronously, and on IOException the player is released and left null, so
			// handleDecode skips the beep.
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(),file.getLength());
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register the callback instead of opening the
		// camera on a dead surface.
		hasSurface = false;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// Either exception makes initCamera return without a handler, so no decoding runs
			// until a later open succeeds.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(MyBarZxingActivity.this,
					decodeFormats, characterSet);
		}
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * 在这里可以获取扫码结果
	 * */
	public final void handleDecode(final com.google.zxing.Result result, Bitmap barcode) {
		// On each decode it resets the inactivity timer, draws the frame, dismisses the dialog,
		// beeps, vibrates for 200 ms and then checks the text.
		inactivityTimer.onActivity();

		// 绘制扫码结果图
		viewfinderView.drawResultBitmap(barcode);

		// 关闭进度条
		DialogUtil.dismiss();

		// 播放扫码后的提示音
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}

		// 振动执行
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		} 
		// 获取扫码结果
		scanResult = result.getText();
		
		boolean isCorrect = false;
		// Only texts beginning with 5387 or 5319 pass, e.g. "5319…" is shown and confirmed while
		// "1234…" or null restarts scanning.
		if (scanResult != null && (scanResult.startsWith("5387") || scanResult.startsWith("5319"))) {
			isCorrect = true;
		} 

		if (isCorrect) {
			// 显示扫码结果
			accountText.setText(scanResult);
			showConfirmMessage(this,"确认收款");
		}else {
			captureHandler.restartPreviewAndDecode();
		}
	}

	public final Handler getHandler() {
		return captureHandler;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
	
	@Override
	public final void onDataReady() {
		// The loading dialog is shown before the submit thread starts, and that thread receives
		// this activity.
		showCancelableLoadingDialog(false);
		new PaySubmitThread(this).start();
	}
}
