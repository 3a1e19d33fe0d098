/*
 * Confirmation step before a card payment: onCreate reads the card number, track, amount, PosType
 * and IsPay from the intent, masks the card for display and attaches PasswordClickListener to the
 * next button. The static helpers payToBank and requestEasyPay read and rewrite the activity's
 * fields to build a signed request, send it over WAN through HttpSoapRequester and leave the raw
 * reply in response. putTradeDate writes the trade time into a result bundle, and queryAccount
 * sends an account query answered through AccountCheckHandler. The helpers rewrite shared fields
 * such as track2, payAccNo and tradeDate in place, so each expects the values onCreate loaded.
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
import com.brividex.wangfu.param.AcctQueryApi;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 存款前确认
 */

public class GatheringConfirmComActivity extends BaseActivity{
	/**
	 * Set to this in onCreate; queryAccount passes it to AcctQueryApi, so that call needs onCreate
	 * to have run.
	 */
	public GatheringConfirmComActivity instance;
	private TextView through;
	private TextView essential;
	
	EditText pwdEdit;
	String payAccNo;
	String tranAccount;
	String tradeDate;
	String track2;
	String track3;
	String tradeNo;
	String amount;
	String termNo;
	String macKey;
	String memo;
	Button nextButton;
	String cardNo;
	String creditCardNo;
	String validity;
	String reqTime;
	String orderNo;
	String payOrderNo;
	String payAccType;
	String inputWay;
	String inputPwd;
	String payPwd;
	String swiperSn;//刷卡器编号
	/**
	 * Raw reply of the last payToBank or requestEasyPay call; empty until one of them has run.
	 */
	String response="";
	String extraText;//交易时间(应答)
	String userId;
	String userName;
	String phoneNum;
	String remark;
	
	/**
	 * Transaction code sent in the payToBank header and signature; requestEasyPay sends tradeNo
	 * instead.
	 */
	String tranCode="8004";

	Handler handler;
	Bundle extras;//读入的设定项
	Intent intent20;



	String packId;
	/**
	 * PosType 50 and 296 load recipient extras, and 598 makes putTradeDate prefer tradeDate.
	 */
	int posType;//记录进入页面的业务类型
	/**
	 * onCreate overwrites this default with IsPay, which Bundle.getInt turns into 0 when absent;
	 * requestEasyPay maps only 1 to 6 and otherwise keeps tradeNo from the TradeNo extra.
	 */
	int payMode=1;//1-6，决定交易码
	String repaymentFlag;//信用卡还款标识
	/**
	 * Chooses how the password is encrypted, as plain text bytes for a bank card and as
	 * hex-decoded bytes otherwise; payToBank also sends it as payWay 2 or 3.
	 */
	boolean isBankCard = false;//是否为银行卡
	
	String phoneNum2;
	private View.OnClickListener clickListener = new PasswordClickListener(this);

	/**
	 * Converts a yyyyMMddHHmmss reply time into yyyy-MM-dd HH:mm:ss and stores it under TradeDate;
	 * a null or empty time uses the current time instead.
	 */
	static void putTradeDate(GatheringConfirmComActivity activity, Bundle bundle, String time)
	{
		String tradeTime = "";
		if (time != null && !time.equals("")) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date date = format.parse(time);
				tradeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
			} catch (ParseException e) {
				// On a parse failure tradeTime stays empty, so TradeDate is stored empty unless
				// the 598 branch supplies tradeDate.
				DialogUtil.log();
			}
		} else {
			tradeTime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
		}
		// For PosType 598 a non-empty tradeDate wins and is stored unformatted; after payToBank it
		// holds yyyyMMdd.
		if (activity.posType == 598) {
			if (activity.tradeDate != null && !activity.tradeDate.equals("")) {
				bundle.putString("TradeDate", activity.tradeDate);
			} else {
				bundle.putString("TradeDate", tradeTime);
			}
		} else {
			bundle.putString("TradeDate", tradeTime);
		}
	}

	/**
	 * Builds and sends the bank payTo transfer; inputPwd, amount, phoneNum, userId and remark must
	 * already be set, and the reply lands in response.
	 */
	static void payToBank(GatheringConfirmComActivity activity)
	{
		activity.termNo = EnvConfig.cardId;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String merNo = EnvConfig.bankMerchantNo;
		activity.macKey = EnvConfig.bankKey;
		activity.payPwd = activity.inputPwd;
		String swipePass;
		if (activity.isBankCard) {
			// The encrypted bytes are appended one by one as hex text to form swipePass.
			byte[] b1 = CipherUtil.encrypt(activity.payPwd.getBytes(), KeyUtil.getKey(activity.macKey));
			swipePass = "";
			for (int i = 0, len = b1.length; i < len; i ++) {
				swipePass += CryptoUtil.toHex(b1[i]);
			}
		} else {
			// Non-bank-card passwords are read as hex text and decoded before encryption, so
			// inputPwd must hold hex digits here.
			byte[] b1 = CipherUtil.encrypt(CryptoUtil.hexToBytes(activity.payPwd), KeyUtil.getKey(activity.macKey));
			swipePass = "";
			for (int i = 0, len = b1.length; i < len; i ++) {
				swipePass += CryptoUtil.toHex(b1[i]);
			}
		}
		activity.payOrderNo = String.valueOf(System.currentTimeMillis());
		// With a "=" in track2, validity is the first four characters after it kept in order, e.g.
		// "2512..." gives "2512"; without one it is cut from payAccNo, which then needs at least
		// 26 characters, and payAccNo is cut to characters 4 through 19.
		if (activity.track2 != null && !"".equals(activity.track2)) {
			String[] track = activity.track2.split("=");
			if (track.length > 1) {
				activity.validity = track[1].substring(0, 2) + track[1].substring(2, 4);
			} else {
				activity.validity = activity.payAccNo.substring(24, 26) + activity.payAccNo.substring(22, 24);
				activity.payAccNo = activity.payAccNo.substring(4, 20);
			}
		}
		// track2 is rewritten in place, so a second call on the same activity would wrap the
		// already wrapped value.
		activity.track2 = ";" + activity.track2 + "?";
		activity.track3 = "";
		String payWay;
		if (activity.isBankCard) {
			payWay = "2";
		} else {
			payWay = "3";
		}
		// tradeDate is overwritten with today's yyyyMMdd, which putTradeDate later reads for
		// PosType 598.
		activity.tradeDate = DateUtil.formatNow("yyyyMMdd");
		String mobNo = activity.phoneNum;
		String recCardNo = activity.userId;
		String recAccName = activity.remark;
		String payCardNo = activity.account.getCardNo();
		String signKey = AppConfig.bankSignKey;

		// This XML text is built only to compute the signature; the header and body maps below
		// must carry the same fields, values and order, or the signature no longer describes the
		// data actually sent.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		buffer.append("<payTo>");
		buffer.append("<header>");
		buffer.append("<tranCode>"+activity.tranCode+"</tranCode>");
		buffer.append("<termNo>"+activity.termNo+"</termNo>");
		buffer.append("<merNo>"+merNo+"</merNo>");
		buffer.append("<trackNo>"+activity.reqTime+"</trackNo>");
		buffer.append("<reqTime>"+activity.reqTime+"</reqTime>");
		buffer.append("</header>");
		buffer.append("<dataBody>");
		buffer.append("<payCardNo>"+payCardNo+"</payCardNo>");
		buffer.append("<payBankAccNo>"+""+"</payBankAccNo>");
		buffer.append("<payPass>"+""+"</payPass>");
		buffer.append("<payWay>"+payWay+"</payWay>");
		buffer.append("<payType>"+"0"+"</payType>");
		buffer.append("<track2>"+activity.track2+"</track2>");
		buffer.append("<track3></track3>");
		buffer.append("<swipePass>"+swipePass+"</swipePass>");
		buffer.append("<toFlag>"+""+"</toFlag>");
		buffer.append("<orderNo>"+activity.payOrderNo+"</orderNo>");
		buffer.append("<amount>"+AmountUtil.format(activity.amount)+"</amount>");
		buffer.append("<tradeDate>"+activity.tradeDate+"</tradeDate>");
		buffer.append("<recCardNo>"+recCardNo+"</recCardNo>");
		buffer.append("<recAccName>"+recAccName+"</recAccName>");
		buffer.append("<mobNo>"+mobNo+"</mobNo>");
		buffer.append("<summary>"+"转账"+"</summary>");
		buffer.append("</dataBody>");
		buffer.append("</payTo>");

		// The signature digests the XML text followed by the bank sign key and the MAC key, and
		// travels only in the header map.
		String sign = CryptoUtil.digest(buffer.toString() + signKey + activity.macKey, "UTF-8");

		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", merNo);
		header.put("trackNo", activity.reqTime);
		header.put("reqTime", activity.reqTime);
		header.put("sign", sign);

		LinkedHashMap body = new LinkedHashMap();
		body.put("payCardNo", payCardNo);
		body.put("payBankAccNo", "");
		body.put("payPass", "");
		body.put("payWay", payWay);
		body.put("payType", "0");
		body.put("track2", activity.track2);
		body.put("track3", activity.track3);
		body.put("swipePass", swipePass);
		body.put("toFlag", "");
		body.put("orderNo", activity.payOrderNo);
		body.put("amount", AmountUtil.format(activity.amount));
		body.put("tradeDate", activity.tradeDate);
		body.put("recCardNo", recCardNo);
		body.put("recAccName", recAccName);
		body.put("mobNo", mobNo);
		body.put("summary", "转账");

		LinkedHashMap payTo = new LinkedHashMap();
		payTo.put("header", header);
		payTo.put("dataBody", body);

		// The nested maps are rendered back into payTo XML and sent as the single arg0 parameter.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("payTo", payTo));
		activity.response = new HttpSoapRequester().request("payTo", params, ServiceType.BANK, NetworkType.WAN);
	}

	/**
	 * Builds and sends the AppsEasyPay request signed with the merchant key; the trade code
	 * follows payMode, and the reply lands in response.
	 */
	static void requestEasyPay(GatheringConfirmComActivity activity)
	{
		activity.packId = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.inputWay = "1";
		activity.cardNo = activity.account.getCardNo();
		activity.payAccType = "1";
		//根据支付方式选择交易码
		if (activity.payMode == 1) {
			activity.tradeNo = "7000";
		} else if (activity.payMode == 2) {
			activity.tradeNo = "7001";
		} else if (activity.payMode == 3) {
			activity.tradeNo = "7003";
		} else if (activity.payMode == 4) {
			activity.tradeNo = "7002";
			// Only payMode 4 sets repaymentFlag; in the other modes it keeps its earlier value and
			// is blanked below if null.
			activity.repaymentFlag = "AAAA";
		} else if (activity.payMode == 5) {
			activity.tradeNo = "7901";
		} else if (activity.payMode == 6) {
			activity.tradeNo = "7902";
		}
		activity.macKey = EnvConfig.merchantKey;
		activity.payPwd = activity.inputPwd;
		if (activity.track2 != null && !"".equals(activity.track2)) {
			String[] track = activity.track2.split("=");
			if (track.length > 1) {
				// Here the two pairs are swapped, e.g. "2512..." gives "1225", the reverse of
				// payToBank's order; the fallback from payAccNo also sets PayAccType to 0.
				activity.validity = track[1].substring(2, 4) + track[1].substring(0, 2);
			} else {
				activity.validity = activity.payAccNo.substring(24, 26) + activity.payAccNo.substring(22, 24);
				activity.payAccNo = activity.payAccNo.substring(4, 20);
				activity.payAccType = "0";
			}
		}
		activity.track2 = ";" + activity.track2 + "?";
		String encryptPwd;
		if (activity.isBankCard) {
			byte[] b1 = CipherUtil.encrypt(activity.payPwd.getBytes(), KeyUtil.getKey(activity.macKey));
			encryptPwd = "";
			for (int i = 0, len = b1.length; i < len; i ++) {
				encryptPwd += CryptoUtil.toHex(b1[i]);
			}
		} else {
			byte[] b1 = CipherUtil.encrypt(CryptoUtil.hexToBytes(activity.payPwd), KeyUtil.getKey(activity.macKey));
			encryptPwd = "";
			for (int i = 0, len = b1.length; i < len; i ++) {
				encryptPwd += CryptoUtil.toHex(b1[i]);
			}
		}
		activity.track3 = "";
		if (activity.orderNo != null && !"".equals(activity.orderNo)) {
			activity.payOrderNo = activity.orderNo;
		} else {
			// Without an order number, the current yyyyMMddHHmmss time with its first five digits
			// dropped gives a 9-character order number.
			activity.payOrderNo = DateUtil.formatNow("yyyyMMddHHmmss").substring(5, 14);
		}
		// Nulls are blanked because the MAC is a plain string concatenation, where null would add
		// the text "null".
		activity.repaymentFlag = activity.repaymentFlag == null ? "" : activity.repaymentFlag;
		activity.validity = activity.validity == null ? "" : activity.validity;
		activity.creditCardNo = activity.creditCardNo == null ? "" : activity.creditCardNo;
		activity.memo = "易刷支付";
		activity.termNo = EnvConfig.merchantId;
		String payAmount = AmountUtil.format(activity.amount);
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String version = activity.getVersionName();
		String serialNo = activity.swiperSn;
		// The MAC digests every request value in the same order as the params map, then the
		// merchant key; adding or reordering a parameter needs the same change in both places.
		String macData = CryptoUtil.digest(activity.packId + activity.tradeNo + activity.cardNo
				+ activity.inputWay + activity.payAccNo + activity.payAccType + encryptPwd
				+ activity.validity + activity.track2 + activity.track3 + activity.repaymentFlag
				+ activity.creditCardNo + payAmount + activity.payOrderNo + activity.memo + serialNo
				+ version + activity.termNo + activity.reqTime + activity.macKey, "UTF-8");

		LinkedHashMap params = new LinkedHashMap();
		params.put("PackId", activity.packId);
		params.put("TranCode", activity.tradeNo);
		params.put("CardNo", activity.cardNo);
		params.put("InputWay", activity.inputWay);
		params.put("PayAccNo", activity.payAccNo);
		params.put("PayAccType", activity.payAccType);
		params.put("PayPwd", encryptPwd);
		params.put("Validity", activity.validity);
		params.put("Track2", activity.track2);
		params.put("Track3", activity.track3);
		params.put("RepaymentFlag", activity.repaymentFlag);
		params.put("CreditCardNo", activity.creditCardNo);
		params.put("Amount", payAmount);
		params.put("OrderNo", activity.payOrderNo);
		params.put("Memo", activity.memo);
		params.put("SwiperSn", serialNo);
		params.put("Version", version);
		params.put("TermNo", activity.termNo);
		params.put("ReqTime", activity.reqTime);
		params.put("Mac", macData);

		// The flat map becomes an AppsEasyPay XML document sent as the data parameter of
		// appsEasyPay.
		HashMap request = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("AppsEasyPay", params));
		activity.response = new HttpSoapRequester().request("appsEasyPay", request, ServiceType.APP, NetworkType.WAN);
	}

	/**
	 * Queries the given number as both AcctId and QryAccId, with account type 01 and an empty
	 * password, and hands the reply to AccountCheckHandler.
	 */
	protected void queryAccount(String cardNo2)
	{
		
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String termNo = EnvConfig.cardId;
		
		// Against the test server the merchant id replaces the card id as terminal number.
		if(ServiceUrls.useTestServer) {
			termNo = EnvConfig.merchantId;
		}
		
		String merchantKey = EnvConfig.merchantKey;
		
    	byte[] b1 = CipherUtil.encrypt(account.getSessionKey().getBytes(),KeyUtil.getKey(merchantKey));
    	String encryptPwd = "";
    	for(int i = 0, len = b1.length; i < len; i ++) {
    		encryptPwd += CryptoUtil.toHex(b1[i]);
    	}
		
		String packId = String.valueOf(System.currentTimeMillis());
		String acctId = cardNo2;
		String pwd = "";
		String accType = "01";

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<AccQueryEx>");

        buffer.append("<PackId>"+packId+"</PackId>");
        buffer.append("<AcctId>"+acctId+"</AcctId>");
        buffer.append("<AccType>"+accType+"</AccType>");
        buffer.append("<QryAccId>"+acctId+"</QryAccId>");
        buffer.append("<Pwd>"+pwd+"</Pwd>");
        buffer.append("<TermNo>"+termNo+"</TermNo>");
        buffer.append("<ReqTime>"+reqTime+"</ReqTime>");
        buffer.append("</AccQueryEx>");

        // The MAC is the digest of the XML text with the merchant key appended, and it is sent
        // beside the same fields in the map below.
        String data = buffer.toString() + merchantKey;
        String macData = CryptoUtil.digest(data, "UTF-8");

        
        LinkedHashMap params = new LinkedHashMap();
		
		params.put("PackId", packId);
		params.put("AcctId", acctId);
		params.put("AccType", accType);
		params.put("QryAccId", acctId);
		params.put("Pwd", pwd);
		params.put("TermNo", termNo);
		params.put("ReqTime", reqTime);
		params.put("Mac", macData);
		
		String stat = "--temp-" + params.toString();
        
		DialogUtil.log();
		AcctQueryApi.queryAccountEx(instance, params, new AccountCheckHandler(this));      
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.gathering_confirm);
		instance = this;
		through =(TextView) findViewById(R.id.tv_cardNo);
		essential =(TextView) findViewById(R.id.tv_money);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		nextButton=(Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(clickListener);
		handler= new GatheringConfirmHandler(this);
		intent20 = getIntent();
		extras = intent20.getExtras();
		// Without extras no field is loaded and the card and amount views keep their layout text.
		if (extras != null){
			payAccNo = extras.getString("CardNo");
			tranAccount = extras.getString("TranAccount");
			tradeDate = extras.getString("TradeDate");
			track2 = extras.getString("Track");
			amount = extras.getString("Amount");
			tradeNo = extras.getString("TradeNo");
			isBankCard =extras.getBoolean("IsBankCard");
			swiperSn = extras.getString("SerialNo");
			posType = extras.getInt("PosType");
			//根据不同的功能，设置提示信息
			if(posType ==50)
			{
				// Only PosType 50 and 296 load recipient extras, which payToBank sends as
				// recCardNo, mobNo and recAccName; the two differ only in memo.
				memo ="转账";
	    		userId =extras.getString("UserId");
	    		phoneNum =extras.getString("PhoneNum");
	    		remark =extras.getString("Remark");
			}else if(posType ==296){
				memo ="充值";
				userId =extras.getString("UserId");
				phoneNum =extras.getString("PhoneNum");
				remark =extras.getString("Remark");
			}
			
			if (amount != null){
				essential.setText("￥"+amount);
			}
			
			if (tradeNo != null){
				// A supplied TradeNo doubles as the order number that requestEasyPay reuses.
				orderNo = tradeNo;
			}
			
			payMode = extras.getInt("IsPay");
			
			if (payAccNo != null){
					// Anything from "=" on is dropped, so a track-style value leaves only the card
					// number.
					String[] track1 = payAccNo.split("=");
					if(track1.length>1){
						payAccNo = track1[0];
					}
			}
			if(payAccNo != null && payAccNo.length()>15)
			{
				if(isBankCard)
				{
					// Bank cards show the whole number masked; other cards show characters 4
					// through 19, which needs at least 20 characters.
					through.setText(maskCardNumber(payAccNo));
				}
				else
				{
					String shownCardNo = payAccNo.substring(4, 20);
					through.setText(maskCardNumber(shownCardNo));
				}
			}
			else
			{
				// A missing number, or one of 15 characters or fewer, ends the screen with a
				// message.
				showShortToast("卡号数据不正确");
				instance.finish();
				through.setText(payAccNo);
			}

		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not its repeats, closes the screen with a slide-right
		// animation; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		return false;
	}
}
