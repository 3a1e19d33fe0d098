/*
 * Shows the confirmation screen for a transfer to a bank account. onCreate adds limitAmount and
 * balance to get the amount available and shows it in the account currency. It then copies the
 * transfer extras into fields and views, showing the phone, payee and remark rows only when those
 * values are present, and finally starts a FundsServiceFeeThread with the activity.
 * queryServiceFee is static: it reads bankAccount, userName and fundsAmount from the activity,
 * signs and sends the fee query, and leaves the reply in response. handler, serviceCostView and
 * transferKomoneyView are package-visible, so helper classes given the activity can reach them.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class FundsToBankConfirmActivity extends BaseActivity {

	public FundsToBankConfirmActivity self;
	private RelativeLayout relLayoutPhone;
	private LinearLayout remarkLayout;
	private LinearLayout personLayout;
	private LinearLayout confirmPhoneLayout;
	private TextView bankTypeView;
	private TextView bankAccountView;
	private TextView bankPersonView;
	private TextView amountView;
	private TextView phoneNumView;
	private TextView remarkView;
	TextView serviceCostView;
	TextView transferKomoneyView;
	private TextView komoneyView;

	private Intent intent24;
	private Bundle extras;
	String bankAccount;
	String bankCode;
	String userName;
	String fundsAmount;
	String bankName;
	String password;
	String phoneNum;
	String remark;

	String merNo;
	String termNo;
	String tranCode;
	String trackNo;
	String signSalt;
	String cardNo;
	String bankAccNo;
	String tranBankAccNo;
	String busiCode;
	String tranCardNo;
	String secretKey;
	String serviceCost;
	String serviceCostText;

	String response = "";
	String formattedAmount = "0.00";

	Handler handler;
	/**
	 * Built during field initialization with this instance, before onCreate attaches it to the
	 * phone row.
	 */
	private View.OnClickListener phoneClickListener = new FundsToBankConfirmClickListener(
			this);

	// Builds the signed qryServiceFee request, sends it and keeps the reply in response
	static void queryServiceFee(FundsToBankConfirmActivity activity) {
		activity.termNo = AppConfig.termNo;
		// A fourteen-digit timestamp to the second, sent as both trackNo and reqTime.
		activity.trackNo = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8016";
		activity.merNo = AppConfig.merNo;
		activity.secretKey = AppConfig.secretKey;
		activity.cardNo = activity.account.getCardNo();
		activity.bankAccNo = "";
		// The destination account number goes in tranCardNo, and the payee name from the
		// "UserName" extra goes in tranBankAccNo.
		activity.tranCardNo = activity.bankAccount;
		activity.tranBankAccNo = activity.userName;
		activity.busiCode = "8010";
		// The amount is formatted once and used in both the signed XML and the body map, so the
		// two always carry the same text.
		String amount = AmountUtil.format(activity.fundsAmount);
		activity.signSalt = AppConfig.signSalt;
		// This text is used only for the signature. Its elements follow the header and body maps
		// below in the same order, with sign left out, so the two must be changed together.
		String requestXml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<qryServiceFee>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<tranCardNo>" + activity.tranCardNo + "</tranCardNo>")
				.append("<tranBankAccNo>" + activity.tranBankAccNo + "</tranBankAccNo>")
				.append("<busiCode>" + activity.busiCode + "</busiCode>").append("<amount>" + amount + "</amount>")
				.append("</dataBody>").append("</qryServiceFee>").toString();
		// the signature covers the request XML followed by the salt and the secret key
		String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(requestXml)).append(activity.signSalt).append(activity.secretKey)
				.toString(), "UTF-8");
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap();
		body.put("cardNo", activity.cardNo);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("tranCardNo", activity.tranCardNo);
		body.put("tranBankAccNo", activity.tranBankAccNo);
		body.put("busiCode", activity.busiCode);
		body.put("amount", amount);
		LinkedHashMap request = new LinkedHashMap();
		request.put("header", header);
		request.put("dataBody", body);
		// The nested request is sent as the single "arg0" parameter; request returns the reply, so
		// this blocks its thread until the reply arrives.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("qryServiceFee", request));
		activity.response = new HttpSoapRequester()
				.request("qryServiceFee", params, ServiceType.BANK, NetworkType.WAN);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_bank_confirm);
		self = this;

		remarkLayout = (LinearLayout) findViewById(R.id.ly_bank_remark);
		personLayout = (LinearLayout) findViewById(R.id.ly_bank_person);
		bankTypeView = (TextView) findViewById(R.id.tv_bankType);
		bankAccountView = (TextView) findViewById(R.id.tv_bankAccount);
		komoneyView = (TextView) findViewById(R.id.tv_funds_komoney);
		bankPersonView = (TextView) findViewById(R.id.tv_bank_person);
		amountView = (TextView) findViewById(R.id.tv_amount);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		serviceCostView = (TextView) findViewById(R.id.tv_servicecost);
		transferKomoneyView = (TextView) findViewById(R.id.tv_transfer_komoney);
		relLayoutPhone = (RelativeLayout) findViewById(R.id.rl_phone);
		confirmPhoneLayout = (LinearLayout) findViewById(R.id.ly_confirm_phone);
		relLayoutPhone.setOnClickListener(phoneClickListener);

		phoneNumView = (TextView) findViewById(R.id.tv_phoneNum);

		handler = new FundsServiceFeeHandler(self);

		// Both values are parsed as doubles, so a null or non-numeric string throws here. For
		// example, limitAmount "100" and balance "25.5" give 125.5, which is then formatted with
		// the pattern "0.00".
		double kMoney = (Double.parseDouble(ServiceUrls.limitAmount) + Double
				.parseDouble(ServiceUrls.balance));
		DecimalFormat df = AmountUtil.decimalFormat("0.00");
		formattedAmount = df.format(kMoney / 1);
		// Only CNY, HKD and USD are handled, and any other currency leaves this view as the layout
		// set it. The font tag colours only the number, not the currency code.
		if ("CNY".equals(account.getCurrency())) {
			komoneyView.setText(Html.fromHtml("<font color=#ea5604>"
					+ formattedAmount + "</font> CNY"));
		} else if ("HKD".equals(account.getCurrency())) {
			komoneyView.setText(Html.fromHtml("<font color=#ea5604>"
					+ formattedAmount + "</font> HKD"));
		} else if ("USD".equals(account.getCurrency())) {
			komoneyView.setText(Html.fromHtml("<font color=#ea5604>"
					+ formattedAmount + "</font> USD"));
		}

		intent24 = getIntent();
		extras = intent24.getExtras();
		// Without extras no transfer field is set and the views keep their layout values, but the
		// fee thread below still starts.
		if (extras != null) {
			bankAccount = extras.getString("BankAccount");
			bankCode = extras.getString("BankCode");
			userName = extras.getString("UserName");
			fundsAmount = extras.getString("FundsAmount");
			bankName = extras.getString("BankName");
			password = extras.getString("Password");
			phoneNum = extras.getString("PhoneNum");
			remark = extras.getString("Remark");
			bankAccountView.setText(bankAccount);
			bankTypeView.setText(bankName);
			if ("CNY".equals(account.getCurrency())) {
				amountView.setText(fundsAmount + " CNY");
			} else if ("HKD".equals(account.getCurrency())) {
				amountView.setText(fundsAmount + " HKD");
			} else if ("USD".equals(account.getCurrency())) {
				amountView.setText(fundsAmount + " USD");
			}
			// The phone row appears only for a phone number that is not blank after trimming. The
			// payee row needs a non-empty name, and the remark row needs a remark other than "".
			if (!phoneNum.trim().equals("")) {
				confirmPhoneLayout.setVisibility(View.VISIBLE);
				phoneNumView.setText(phoneNum);
			}
			if (!TextUtils.isEmpty(userName)) {
				personLayout.setVisibility(View.VISIBLE);
				bankPersonView.setText(userName);

			}
			if (!remark.equals("")) {
				remarkLayout.setVisibility(View.VISIBLE);
				remarkView.setText(remark);
			}

		}
		// Started last, once the views, the handler and the extras are all in place, because the
		// thread is given the whole activity.
		new FundsServiceFeeThread(self).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press finishes the screen. overridePendingTransition is
		// called right after finish so the slide animation applies to that exit. Every key returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return false;
		} else {
			return false;
		}
	}

}
