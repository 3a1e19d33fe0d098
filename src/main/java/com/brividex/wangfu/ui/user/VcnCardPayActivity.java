/*
 * Pays with a card number and PIN for an amount passed in the launch extras. onCreate wires the
 * inputs, sets a focus listener on the card-number field and a click listener on submit, and shows
 * the amount with its currency. queryAccount sends a MAC-signed account query for a given number
 * to a check handler. The static submitPayment reads cardNo, pin, amount and account from the
 * activity, so these must be set before it runs. It then builds an encrypted, signed payTo request
 * and stores the SOAP response text on the activity.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.param.AcctQueryApi;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VcnCardPayActivity extends BaseActivity {
	public VcnCardPayActivity self;
	EditText cardNoInput;
	EditText pwdInput;

	private EditText balanceInput;
	private Button submitButton;

	/**
	 * Both listeners are built at field initialisation with a reference to this activity, before
	 * onCreate runs.
	 */
	private View.OnFocusChangeListener focusListener = new AccountFocusListener(this);
	View.OnClickListener clickListener = new PayClickListener2(this);

	Handler resultHandler;
	String transNo;
	String pin;
	String cardNo;
	String amount;
	String lastValue;

	String responseText = "";
	private Intent startIntent;
	Bundle extras;
	/**
	 * Sent both in the signed XML string and in the header map.
	 */
	String tranCode = "8004";

	/**
	 * Does nothing when the account is null. The same reqTime value fills both trackNo and
	 * reqTime, and orderNo is the current time in milliseconds.
	 */
	static void submitPayment(VcnCardPayActivity activity) {
		if (activity.account != null) {
			String termNo = EnvConfig.cardId;
			String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
			String merNo = EnvConfig.payMerchantNo;
			String payKey = EnvConfig.payKey;
			String payCardNo = activity.cardNo;

			// The PIN is digested first, then encrypted with a key derived from payKey. payPass is
			// the toHex output of each encrypted byte, joined in order.
			byte[] encryptedPin = CipherUtil.encrypt(CryptoUtil.digestBytes(activity.pin), KeyUtil.getKey(payKey));

			String payPass = "";

			for (int i = 0; i < encryptedPin.length; i++) {
				payPass += CryptoUtil.toHex(encryptedPin[i]);
			}

			String orderNo = String.valueOf(System.currentTimeMillis());
			String tradeDate = DateUtil.formatNow("yyyyMMdd");
			String mobNo;
			// A null mobile number is sent as an empty mobNo element.
			if (activity.account.getMobileNo() == null) {
				mobNo = "";
			} else {
				mobNo = activity.account.getMobileNo();
			}
			String recCardNo = activity.account.getCardNo();
			String signKey = AppConfig.signKey;
			// activity.amount comes from the "Amount" extra read in onCreate.
			String payAmount = AmountUtil.format(activity.amount);

			// This hand-built string is used only to compute the signature. The request actually
			// sent is rebuilt from the header and dataBody maps below, so a field changed here
			// must also change there to keep the signed text and the sent content matching.
			StringBuffer formatString = new StringBuffer();
			formatString.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			formatString.append("<payTo>");
			formatString.append("<header>");
			formatString.append("<tranCode>" + activity.tranCode + "</tranCode>");
			formatString.append("<termNo>" + termNo + "</termNo>");
			formatString.append("<merNo>" + merNo + "</merNo>");
			formatString.append("<trackNo>" + reqTime + "</trackNo>");
			formatString.append("<reqTime>" + reqTime + "</reqTime>");
			formatString.append("</header>");
			formatString.append("<dataBody>");
			formatString.append("<payCardNo>" + payCardNo + "</payCardNo>");
			formatString.append("<payBankAccNo>" + "" + "</payBankAccNo>");
			formatString.append("<payPass>" + payPass + "</payPass>");
			formatString.append("<payWay>" + "0" + "</payWay>");
			formatString.append("<payType>" + "1" + "</payType>");
			formatString.append("<track2>" + "" + "</track2>");
			formatString.append("<track3></track3>");
			formatString.append("<toFlag>" + "" + "</toFlag>");
			formatString.append("<orderNo>" + orderNo + "</orderNo>");
			formatString.append("<amount>" + payAmount + "</amount>");
			formatString.append("<tradeDate>" + tradeDate + "</tradeDate>");
			formatString.append("<recCardNo>" + recCardNo + "</recCardNo>");
			formatString.append("<recAccName>" + "demopay" + "</recAccName>");
			formatString.append("<mobNo>" + mobNo + "</mobNo>");
			formatString.append("<summary>" + "" + "</summary>");
			formatString.append("</dataBody>");
			formatString.append("</payTo>");

			// 签名 = 报文 + 签名密钥 + 支付密钥
			String sign = CryptoUtil.digest(formatString.toString() + signKey + payKey, "UTF-8");

			// The header map carries sign, which the signed string leaves out, so the signature
			// never covers itself.
			LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
			header.put("tranCode", activity.tranCode);
			header.put("termNo", termNo);
			header.put("merNo", merNo);
			header.put("trackNo", reqTime);
			header.put("reqTime", reqTime);
			header.put("sign", sign);

			LinkedHashMap<String, String> dataBody = new LinkedHashMap<String, String>();
			dataBody.put("payCardNo", payCardNo);
			dataBody.put("payBankAccNo", "");
			dataBody.put("payPass", payPass);
			dataBody.put("payWay", "0");
			dataBody.put("payType", "1");
			dataBody.put("track2", "");
			dataBody.put("track3", "");
			dataBody.put("toFlag", "");
			dataBody.put("orderNo", orderNo);
			dataBody.put("amount", payAmount);
			dataBody.put("tradeDate", tradeDate);
			dataBody.put("recCardNo", recCardNo);
			dataBody.put("recAccName", "demopay");
			dataBody.put("mobNo", mobNo);
			dataBody.put("summary", "");

			LinkedHashMap<String, Object> payTo = new LinkedHashMap<String, Object>();
			payTo.put("header", header);
			payTo.put("dataBody", dataBody);

			// The whole nested payTo XML goes as a single "arg0" parameter. responseText stays ""
			// until a payment has run.
			HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("payTo", payTo));
			// The returned text is stored on the activity for other code to read, and this method
			// returns nothing.
			activity.responseText = new HttpSoapRequester().request("payTo", params, ServiceType.BANK, NetworkType.WAN);
			return;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vcn_pay_layout);
		self = this;

		cardNoInput = (EditText) findViewById(R.id.et_account);
		cardNoInput.setOnFocusChangeListener(focusListener);
		pwdInput = (EditText) findViewById(R.id.et_pwd);
		balanceInput = (EditText) findViewById(R.id.tv_balance);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(clickListener);

		resultHandler = new PaymentResultHandler(this);

		startIntent = getIntent();
		extras = startIntent.getExtras();
		// With an Amount extra the field is locked. A currency other than CNY, HKD or USD leaves
		// the field text unchanged.
		if (extras != null) {
			amount = extras.getString("Amount");
			if (amount != null) {
				balanceInput.setEnabled(false);
				if ("CNY".equals(account.getCurrency())) {
					balanceInput.setText(amount + " CNY");
				} else if ("HKD".equals(account.getCurrency())) {
					balanceInput.setText(amount + " HKD");
				} else if ("USD".equals(account.getCurrency())) {
					balanceInput.setText(amount + " USD");
				}
			}
		}

	}

	/**
	 * The given number n is used as both AcctId and QryAccId, with account type "01" and an empty
	 * Pwd.
	 */
	protected final void queryAccount(String n) {
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String terminalNo = EnvConfig.cardId;

		// for test
		if (ServiceUrls.useTestServer) {
			terminalNo = EnvConfig.merchantId;
		}

		// Without the test-server switch the terminal number is the card id; with it, the merchant
		// id is used instead.
		String TermNo = terminalNo;

		String key = EnvConfig.merchantKey;

		String desKey = account.getQueryPwd();

		byte[] key_ = KeyUtil.getKey(key);

		byte[] desPwd = CipherUtil.encrypt(desKey.getBytes(), key_);

		String pwdString = "";

		for (int i = 0; i < desPwd.length; i++) {
			pwdString += CryptoUtil.toHex(desPwd[i]);
		}

		String packId = String.valueOf(System.currentTimeMillis());
		StringBuffer formatString = new StringBuffer();
		formatString.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		formatString.append("<AccQueryEx>");
		formatString.append("<PackId>" + packId + "</PackId>");
		formatString.append("<AcctId>" + n + "</AcctId>");
		formatString.append("<AccType>" + "01" + "</AccType>");
		formatString.append("<QryAccId>" + n + "</QryAccId>");
		formatString.append("<Pwd>" + "" + "</Pwd>");
		formatString.append("<TermNo>" + TermNo + "</TermNo>");
		formatString.append("<ReqTime>" + reqTime + "</ReqTime>");
		formatString.append("</AccQueryEx>");

		String str = formatString.toString();
		// As in the list query, the MAC is the digest of the XML text plus the merchant key. Mac
		// itself is added to the map only after hashing.
		String mac = str + key;

		mac = CryptoUtil.digest(mac, "UTF-8");
		LinkedHashMap<String, String> logInfo = new LinkedHashMap<String, String>();

		logInfo.put("PackId", packId);
		logInfo.put("AcctId", n);
		logInfo.put("AccType", "01");
		logInfo.put("QryAccId", n);
		logInfo.put("Pwd", "");
		logInfo.put("TermNo", TermNo);
		logInfo.put("ReqTime", reqTime);
		logInfo.put("Mac", mac);

		String logText = "--temp-" + logInfo.toString();
		DialogUtil.log();

		// The result is handled by AccountCheckHandler and not returned here.
		AcctQueryApi.queryAccountEx(self, logInfo, new AccountCheckHandler(
				this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first press, so holding the back key does not
		// repeat the close.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			self.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			finish();
		}
		// Returns false for every key, so no key event is reported as handled here.
		return false;
	}
}
