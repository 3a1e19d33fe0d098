/*
 * Confirmation screen for a bank transfer. onCreate reads bank name, account, password and amount
 * from the intent extras, fills the labels, then shows a loading dialog and starts a thread. Each
 * static request builder writes every header and body value into the activity's fields, signs a
 * hand-built XML string, sends the same values as nested maps through HttpSoapRequester and leaves
 * the reply in result. The click listener, the thread and AccountBankConfirmHandler all receive
 * this activity, so the package-visible fields are the state they share with it.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 汇款 汇款银行确认界面
 */
public class AccountBankConfirmctivity extends BaseActivity {
	public AccountBankConfirmctivity activity;
	// 交易码
	String tranCode;
	// 商户号
	String merchantNo;
	// 终端号
	String termNo;
	// 加密key
	String encryptKey;
	// 时间戳
	String timestamp;
	// 签名key
	String signCode;

	// 转账银行卡卡号
	String tranCardNo;
	// 转账行行号
	String tranBankAccNo;
	// 业务码
	String busiCode;
	// 金额
	String amount;
	// 摘要
	String summary;

	// 手机号
	String mobile;
	// 银行帐号
	String bankAccNo;
	// 默认帐号标志
	String defaultAccFlag;
	// 银行帐号属性
	String bankAccProp;
	// 银行卡代码
	String bankCode;
	// 银行帐户类型
	String bankAccType;
	// 证件号
	String idNo;
	// 证件类型
	String idType;
	// 查询银行帐号
	String queryBankAccNo;
	String response;
	String orderNo;
	String tradeDate;
	String bankName;
	String cardNo;
	String password;
	/**
	 * Starts as an empty string, so reading it before any request has replied gives "" rather than
	 * null.
	 */
	String result = "";
	// 手续费(分)，由AccountBankConfirmHandler填入
	String remark;
	private TextView bankNameView;
	private TextView accountView;
	private TextView amountView;
	TextView costView;
	TextView moneyView;
	private Button confirmButton;

	private Intent intentFrom;
	private Bundle bundle;
	Handler handler;

	private View.OnClickListener confirmClickListener = new AccountBankConfirmClickListener(
			this);

	// 代付请求，结果存入result
	static void submitTransfer(AccountBankConfirmctivity activity) {
		// Every value the request uses is stored on the activity before the XML is built, because
		// the string, the signature and the maps below all read these fields.
		activity.termNo = AppConfig.termNo;
		activity.timestamp = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8002";
		activity.merchantNo = AppConfig.merNo;
		activity.encryptKey = AppConfig.encryptKey;
		activity.cardNo = activity.account.getCardNo();
		activity.defaultAccFlag = "1";
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		// A mobile number already on the activity is kept; only a null one falls back to the
		// account's number.
		if (activity.mobile == null) {
			activity.mobile = activity.account.getMobile();
		}
		activity.summary = "";
		activity.idType = "";
		activity.bankCode = "";
		activity.idNo = "";
		// The millisecond clock serves as the order number, so two submits in the same millisecond
		// would share it.
		activity.orderNo = String.valueOf(System.currentTimeMillis());
		// A null bank name or account would be concatenated as the text "null" into the signed
		// XML, so both fall back to "".
		if (activity.bankName == null) {
			activity.bankName = "";
		}
		if (activity.bankAccNo == null) {
			activity.bankAccNo = "";
		}
		// This holds the date only, 8 digits (yyyyMMdd), while timestamp above has 14 digits and
		// serves as both trackNo and reqTime.
		activity.tradeDate = DateUtil.formatNow("yyyyMMdd");
		// 用加密key加密支付密码，并转成十六进制
		byte[] encrypted = CipherUtil.encrypt(CryptoUtil.toBytes(activity.password),
				KeyUtil.getKey(activity.encryptKey));
		// Each ciphertext byte is appended as CryptoUtil.toHex text, in order; an empty ciphertext
		// leaves payPass as "".
		String payPass = "";
		int length = encrypted.length;
		for (int i = 0; i < length; i++) {
			payPass = new StringBuilder(String.valueOf(payPass)).append(CryptoUtil.toHex(encrypted[i])).toString();
		}
		// The hand-built string feeds only the signature below; the payload actually sent is
		// rebuilt from the maps.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayDaiFu>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merchantNo + "</merNo>")
				.append("<trackNo>" + activity.timestamp + "</trackNo>")
				.append("<reqTime>" + activity.timestamp + "</reqTime>").append("</header>").append("<dataBody>")
				.append("<cardNo>" + activity.cardNo + "</cardNo>").append("<payPass>" + payPass + "</payPass>")
				.append("<orderNo>" + activity.orderNo + "</orderNo>")
				.append("<amount>" + AmountUtil.format(activity.amount) + "</amount>")
				.append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
				.append("<defaultAccFlag>" + activity.defaultAccFlag + "</defaultAccFlag>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankName + "</bankAccName>")
				.append("<idType>" + activity.idType + "</idType>").append("<idNo>" + activity.idNo + "</idNo>")
				.append("<mobNo>" + activity.mobile + "</mobNo>").append("<summary>" + activity.summary + "</summary>")
				.append("</dataBody>").append("</epayDaiFu>").toString();
		activity.signCode = AppConfig.signKey;
		// The signature is the digest of the XML followed by signKey and then encryptKey, in
		// UTF-8; changing any element, its order or the key order changes it.
		String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(xml)).append(activity.signCode)
				.append(activity.encryptKey).toString(), "UTF-8");
		// LinkedHashMap keeps insertion order, and entries are put in the same order as the
		// elements of the signed string; sign is the only extra header entry.
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merchantNo);
		header.put("trackNo", activity.timestamp);
		header.put("reqTime", activity.timestamp);
		header.put("sign", sign);
		LinkedHashMap dataBody = new LinkedHashMap();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("payPass", payPass);
		dataBody.put("orderNo", activity.orderNo);
		// Amount goes through AmountUtil.format in both the signed string and the map, so the two
		// carry the same value.
		dataBody.put("amount", AmountUtil.format(activity.amount));
		dataBody.put("tradeDate", activity.tradeDate);
		dataBody.put("defaultAccFlag", activity.defaultAccFlag);
		dataBody.put("bankCode", activity.bankCode);
		dataBody.put("bankAccType", activity.bankAccType);
		dataBody.put("bankAccProp", activity.bankAccProp);
		dataBody.put("bankAccNo", activity.bankAccNo);
		dataBody.put("bankAccName", activity.bankName);
		dataBody.put("idType", activity.idType);
		dataBody.put("idNo", activity.idNo);
		dataBody.put("mobNo", activity.mobile);
		dataBody.put("summary", activity.summary);
		LinkedHashMap body = new LinkedHashMap();
		body.put("header", header);
		body.put("dataBody", dataBody);
		// The nested XML is wrapped as the single SOAP parameter arg0 of the daiFu operation, and
		// the reply is stored in result rather than returned.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("epayDaiFu", body));
		activity.result = new HttpSoapRequester().request("daiFu", params, ServiceType.BANK, NetworkType.WAN);
	}

	// 查询手续费，结果存入result
	static void queryServiceFee(AccountBankConfirmctivity activity) {
		// This follows the same sign-then-send pattern as submitTransfer but with tranCode 8016;
		// busiCode 8002 matches the tranCode that submitTransfer sends, and the entered amount
		// goes along with it.
		activity.termNo = AppConfig.termNo;
		activity.timestamp = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8016";
		activity.merchantNo = AppConfig.merNo;
		activity.encryptKey = AppConfig.encryptKey;
		activity.cardNo = activity.account.getCardNo();
		// The query account and transfer card fields go out empty, so besides the header only
		// cardNo, busiCode and amount carry values.
		activity.queryBankAccNo = "";
		activity.tranCardNo = "";
		activity.tranBankAccNo = "";
		activity.busiCode = "8002";
		activity.signCode = AppConfig.signKey;
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<qryServiceFee>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merchantNo + "</merNo>")
				.append("<trackNo>" + activity.timestamp + "</trackNo>")
				.append("<reqTime>" + activity.timestamp + "</reqTime>").append("</header>").append("<dataBody>")
				.append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankAccNo>" + activity.queryBankAccNo + "</bankAccNo>")
				.append("<tranCardNo>" + activity.tranCardNo + "</tranCardNo>")
				.append("<tranBankAccNo>" + activity.tranBankAccNo + "</tranBankAccNo>")
				.append("<busiCode>" + activity.busiCode + "</busiCode>")
				.append("<amount>" + AmountUtil.format(activity.amount) + "</amount>").append("</dataBody>")
				.append("</qryServiceFee>").toString();
		// The request is signed exactly as in submitTransfer: XML, then signKey, then encryptKey.
		String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(xml)).append(activity.signCode)
				.append(activity.encryptKey).toString(), "UTF-8");
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merchantNo);
		header.put("trackNo", activity.timestamp);
		header.put("reqTime", activity.timestamp);
		header.put("sign", sign);
		LinkedHashMap dataBody = new LinkedHashMap();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("bankAccNo", activity.queryBankAccNo);
		dataBody.put("tranCardNo", activity.tranCardNo);
		dataBody.put("tranBankAccNo", activity.tranBankAccNo);
		dataBody.put("busiCode", activity.busiCode);
		dataBody.put("amount", AmountUtil.format(activity.amount));
		LinkedHashMap body = new LinkedHashMap();
		body.put("header", header);
		body.put("dataBody", dataBody);
		// The qryServiceFee reply lands in result and overwrites any earlier reply, since both
		// requests share that field.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("qryServiceFee", body));
		activity.result = new HttpSoapRequester()
				.request("qryServiceFee", params, ServiceType.BANK, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_bank_confirm);
		activity = this;

		bankNameView = (TextView) this.findViewById(R.id.tv_bankName);
		accountView = (TextView) this.findViewById(R.id.tv_account);
		amountView = (TextView) this.findViewById(R.id.tv_amount);
		costView = (TextView) this.findViewById(R.id.tv_cost);
		moneyView = (TextView) this.findViewById(R.id.tv_money);

		confirmButton = (Button) this.findViewById(R.id.btnConfirm);
		confirmButton.setOnClickListener(this.confirmClickListener);

		this.handler = new AccountBankConfirmHandler(this);
		intentFrom = this.getIntent();
		bundle = intentFrom.getExtras();

		// 从上个界面传过来的信息
		if (bundle != null) {
			bankName = bundle.getString("BankName");
			bankAccNo = bundle.getString("BankAccount");
			password = bundle.getString("Password");
			amount = bundle.getString("Amount");

			// --------------------------设置控件值------------------------
			bankNameView.setText(bankName);
			accountView.setText(maskCardNumber(bankAccNo));
			// Only CNY, HKD and USD get a suffix; any other currency leaves amountView unset.
			if ("CNY".equals(account.getCurrency())) {
				amountView.setText(amount + " CNY");
			} else if ("HKD".equals(account.getCurrency())) {
				amountView.setText(amount + " HKD");
			} else if ("USD".equals(account.getCurrency())) {
				amountView.setText(amount + " USD");
			}
		}
		// 读取金额后再查询手续费
		showCancelableLoadingDialog(false);
		new AccountBankConfirmThread2(this).start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回按钮-----------------------
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

		}

		// Returns false for every key, and super.onKeyDown is never called, so Activity's default
		// key handling does not run from here.
		return false;
	}
}
