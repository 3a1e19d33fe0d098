/*
 * Confirms a top-up of the amount passed in the "Amount" extra and runs it through a payment
 * gateway. onCreate picks the merchant credentials for the account's currency. startPayGateway
 * builds a signed query string and opens PayGatewayActivity for a result, and onActivityResult
 * keeps the returned pay number and starts VcnPayQueryThread. createRechargeOrder and
 * notifyPayResult send the 3207 and 3208 procService requests with the same credentials and leave
 * each reply in signedRequest. orderNo is read but not assigned in this class, so it must be set
 * before startPayGateway or notifyPayResult runs.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.PayGatewayActivity;
import com.brividex.wangfu.util.CryptoUtil;
import android.util.Base64;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import pay.config.PayConfig;

/**
 * 充值确认页面
 */
public class VcnPayConfirmActivity extends BaseActivity {
	private RelativeLayout accountPayLayout;
	private RelativeLayout relevancePayLayout;
	/**
	 * Decimal string from the "Amount" extra. It is sent unchanged as total_fee and, with its dot
	 * removed, as deal_fee.
	 */
	String amount; // 充值金额
	Bundle extras;
	VcnPayConfirmActivity activity;
	private TextView descriptionView;
	private Intent gatewayIntent;
	String orderNo, payNo;
	/**
	 * Chosen per currency in onCreate: partner and signKey sign the gateway request, while
	 * terminalNo and macKey identify and MAC the procService requests.
	 */
	String partner, signKey, terminalNo, macKey;
	String currency;
	/**
	 * Raw reply of the most recent procService request; starts empty.
	 */
	String signedRequest = "";

	/**
	 * 充值点击事件处理
	 */
	private View.OnClickListener clickListener = new PayConfirmClickListener(
			this);

	/**
	 * 充值结果处理
	 */
	Handler handler = new VcnPayResultHandler(this);

	/**
	 * 提交充值订单请求（3207），响应保存在 signedRequest
	 */
	void createRechargeOrder() {
		// Request 3207 is built twice: once as literal XML text used only to compute the MAC, and
		// once as ordered maps that XmlUtil turns into the body actually sent.
		String idNo = account.getAccountId();
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// packId is the current time in milliseconds, so requests built in different milliseconds
		// get different ids.
		String packId = String.valueOf(System.currentTimeMillis());
		String termNo = terminalNo;
		String key = macKey;
		// Removes the decimal point, so "12.50" becomes 1250. This equals the amount in hundredths
		// only when the string carries exactly two decimals.
		int dealFee = Integer.valueOf(amount.replace(".", ""));
		// Falls back from the local address to the network address, then to an empty string, so
		// request_ip is never null.
		String requestIp = DialogUtil.getLocalIpAddress(this);
		if (TextUtils.isEmpty(requestIp))
			requestIp = DialogUtil.getNetworkIpAddress();
		if (TextUtils.isEmpty(requestIp))
			requestIp = "";

		String xml = new StringBuffer()
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
		.append("<procService>")
		.append("<header>")
		.append("<packId>").append(packId).append("</packId>")
		.append("<termNo>").append(termNo).append("</termNo>")
		.append("<procCode>3207</procCode>")
		.append("<reqTime>").append(reqTime).append("</reqTime>")
		.append("</header>")
		.append("<dataBody>")
		.append("<interface_code></interface_code>")
		.append("<terminal_no>").append(termNo).append("</terminal_no>")
		.append("<id_type></id_type>")
		.append("<id_no>").append(idNo).append("</id_no>")
		.append("<seq_no></seq_no>")
		.append("<bank_no></bank_no>")
		.append("<bank_idtype></bank_idtype>")
		.append("<bank_cardtype></bank_cardtype>")
		.append("<bank_idcode></bank_idcode>")
		.append("<passwd></passwd>")
		.append("<deal_fee>").append(dealFee).append("</deal_fee>")
		.append("<req_time>").append(reqTime).append("</req_time>")
		.append("<rec_type>0</rec_type>")
		.append("<request_ip>").append(requestIp).append("</request_ip>")
		.append("<sign></sign>")
		.append("</dataBody>")
		.append("</procService>")
		.toString();
		// The MAC is a digest of the XML text with macKey appended, taken as UTF-8. Any change to
		// that string, including field order or an empty tag, changes the MAC.
		String mac = CryptoUtil.digest(xml + key, "UTF-8");

		// LinkedHashMap keeps insertion order, so header and body fields come out in the same
		// order as in the MAC string; only the header also carries the MAC.
		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", "3207");
		header.put("reqTime", reqTime);
		header.put("mac", mac);

		LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("interface_code", "");
		body.put("terminal_no", termNo);
		body.put("id_type", "");
		body.put("id_no", idNo);
		body.put("seq_no", "");
		body.put("bank_no", "");
		body.put("bank_idtype", "");
		body.put("bank_cardtype", "");
		body.put("bank_idcode", "");
		body.put("passwd", "");
		body.put("deal_fee", dealFee);
		body.put("req_time", reqTime);
		body.put("rec_type", "0");
		body.put("request_ip", requestIp);
		body.put("sign", "");

		LinkedHashMap<String, Object> service = new LinkedHashMap<String, Object>();
		service.put("header", header);
		service.put("dataBody", body);
		// The whole procService XML is sent as the single "data" parameter to the UPMS service
		// over the WAN connection.
		HashMap requestData = XmlUtil.singleEntryMap("data", XmlUtil.buildNestedXml("procService", service));
		signedRequest = new HttpSoapRequester().request("procService", requestData, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 通知支付结果请求（3208），响应保存在 signedRequest
	 */
	void notifyPayResult() {
		// Request 3208 uses the same two-step build as 3207. It reports pay_result 1, today's date
		// as sett_date, and the pay number returned by the gateway.
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String settDate = DateUtil.formatNow("yyyyMMdd");
		String packId = String.valueOf(System.currentTimeMillis());
		String termNo = terminalNo;
		String key = macKey;
		String requestIp = DialogUtil.getLocalIpAddress(this);
		if (TextUtils.isEmpty(requestIp))
			requestIp = DialogUtil.getNetworkIpAddress();
		if (TextUtils.isEmpty(requestIp))
			requestIp = "";
		// A missing payNo is blanked on the field itself, so the tag is written empty rather than
		// as "null".
		if (TextUtils.isEmpty(payNo))
			payNo = "";

		String xml = new StringBuffer()
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
		.append("<procService>")
		.append("<header>")
		.append("<packId>").append(packId).append("</packId>")
		.append("<termNo>").append(termNo).append("</termNo>")
		.append("<procCode>3208</procCode>")
		.append("<reqTime>").append(reqTime).append("</reqTime>")
		.append("</header>")
		.append("<dataBody>")
		.append("<interface_code></interface_code>")
		.append("<terminal_no>").append(termNo).append("</terminal_no>")
		.append("<late_flag></late_flag>")
		.append("<order_no>").append(orderNo).append("</order_no>")
		.append("<pay_no>").append(payNo).append("</pay_no>")
		.append("<sys_no></sys_no>")
		.append("<pay_result>1</pay_result>")
		.append("<sett_date>").append(settDate).append("</sett_date>")
		.append("<order_memo></order_memo>")
		.append("<request_ip>").append(requestIp).append("</request_ip>")
		.append("<request_dns>0</request_dns>")
		.append("<sign></sign>")
		.append("</dataBody>")
		.append("</procService>")
		.toString();
		String mac = CryptoUtil.digest(xml + key, "UTF-8");

		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", "3208");
		header.put("reqTime", reqTime);
		header.put("mac", mac);

		LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("interface_code", "");
		body.put("terminal_no", termNo);
		body.put("late_flag", "");
		body.put("order_no", orderNo);
		body.put("pay_no", payNo);
		body.put("sys_no", "");
		body.put("pay_result", "1");
		body.put("sett_date", settDate);
		body.put("order_memo", "");
		body.put("request_ip", requestIp);
		body.put("request_dns", "0");
		body.put("sign", "");

		LinkedHashMap<String, Object> service = new LinkedHashMap<String, Object>();
		service.put("header", header);
		service.put("dataBody", body);
		HashMap requestData = XmlUtil.singleEntryMap("data", XmlUtil.buildNestedXml("procService", service));
		signedRequest = new HttpSoapRequester().request("procService", requestData, ServiceType.UPMS, NetworkType.WAN);
	}

	public final void startPayGateway() // 启动支付网关
	{
		String currencyNode = currency;
		// CNY is sent as RMB; any other code is sent unchanged.
		if (currency.equalsIgnoreCase("CNY"))
			currencyNode = "RMB";
		// The memo is Base64 of "<Base64 account
		// id>*<currency>|NormalCharge_Android_Ver<version>", so the account id ends up encoded
		// twice.
		String opContent = "";
		opContent += Base64.encodeToString(account.getAccountId().getBytes(), Base64.NO_WRAP) + "*";
		opContent += currencyNode + "|";
		opContent += "NormalCharge"+"_Android_Ver"+getVersionName();
		
		String base64Memo = Base64.encodeToString(opContent.getBytes(), Base64.NO_WRAP);
	
		StringBuffer hashSource = new StringBuffer();
		
		// The signed text lists the nine parameters in alphabetical order as key=value pairs
		// joined by &, with values left unencoded.
		hashSource.append("base64_memo=").append(base64Memo).append("&")
		.append("busi_type=").append("06000").append("&")
		.append("currency_type=").append(currencyNode).append("&")
		.append("notify_url=").append(PayConfig.chargeResultUrl).append("&")
		.append("out_trade_no=").append(orderNo).append("&")
		.append("partner=").append(partner).append("&")
		.append("return_url=").append(PayConfig.returnUrl).append("&")
		.append("store_oi_type=").append("1").append("&")
		.append("total_fee=").append(amount);


		// The signKey is appended as a final key= pair. The text is digested as GBK and lowercased
		// to form sign, and pay_id and sign themselves are not covered.
		String hashResult = hashSource.toString()+"&"+"key="
				+ signKey;
		String md5Source = CryptoUtil.digest(hashResult,"GBK");
		md5Source = md5Source.toLowerCase();
		
		StringBuffer requestContent = new StringBuffer(PayConfig.queryUrl);
		StringBuffer request = new StringBuffer();

		// The query repeats the same values but URL-encodes the memo and both URLs, because they
		// can hold characters such as +, /, = and & that have meaning in a query. An empty pay_id
		// and the sign are placed in alphabetical position.
		request.append("base64_memo=").append(Uri.encode(base64Memo)).append("&")
		.append("busi_type=").append("06000").append("&")
		.append("currency_type=").append(currencyNode).append("&")
		.append("notify_url=").append(Uri.encode(PayConfig.chargeResultUrl)).append("&")
		.append("out_trade_no=").append(orderNo).append("&")
		.append("partner=").append(partner).append("&")
		.append("pay_id=").append("").append("&")
		.append("return_url=").append(Uri.encode(PayConfig.returnUrl)).append("&")
		.append("sign=").append(md5Source).append("&")
		.append("store_oi_type=").append("1").append("&")
		.append("total_fee=").append(amount);

		requestContent.append("?").append(request.toString());
		Intent intent = new Intent(this, PayGatewayActivity.class);
		intent.putExtra("paygateway_param", requestContent.toString());
		// Request code 345678 routes the gateway's answer to the matching branch in
		// onActivityResult.
		startActivityForResult(intent, 345678);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 345678) {
			if (resultCode == RESULT_OK) {
				// Success needs RESULT_OK and a "paygateway_result" of "1". The pay number is then
				// kept for the 3208 notice, and VcnPayQueryThread runs behind a loading dialog;
				// every other outcome shows the failure message.
				if (data != null && data.getStringExtra("paygateway_result").equals("1")) {
					payNo = data.getStringExtra("paygateway_pay_no");
					showLoadingDialog();
					new VcnPayQueryThread(this).start();
				}
				else {
					showMessage(activity, "充值失败!");
					DialogUtil.dismiss();
				}
			}
			else {
				showMessage(activity, "充值失败!");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vcnpay_confirm);
		activity = this;
		gatewayIntent = getIntent();
		extras = gatewayIntent.getExtras();
		// Without extras, amount stays null.
		if (extras != null) {
			amount = extras.getString("Amount");
		}
		accountPayLayout = (RelativeLayout) findViewById(R.id.rl_accountpay);
		relevancePayLayout = (RelativeLayout) findViewById(R.id.rl_relevancePay);
		accountPayLayout.setOnClickListener(clickListener);
		relevancePayLayout.setOnClickListener(clickListener);
		descriptionView = (TextView) findViewById(R.id.tv_description);
		currency = account.getCurrency();
		// Credential index by currency: 0 for RMB or CNY, 1 for USD, 2 for HKD and 3 for any other
		// code. All four values come from the same index, so they always match each other.
		if (currency.equals("RMB") || currency.equals("CNY")) {
			partner = PayConfig.productCodes[0];
			signKey = PayConfig.productKeys[0];
			terminalNo = PayConfig.productMerchantIds[0];
			macKey = PayConfig.productSecrets[0];

		} else if (currency.equals("USD")) {
			partner = PayConfig.productCodes[1];
			signKey = PayConfig.productKeys[1];
			terminalNo = PayConfig.productMerchantIds[1];
			macKey = PayConfig.productSecrets[1];

		} else if (currency.equals("HKD")) {
			partner = PayConfig.productCodes[2];
			signKey = PayConfig.productKeys[2];
			terminalNo = PayConfig.productMerchantIds[2];
			macKey = PayConfig.productSecrets[2];

		} else {
			partner = PayConfig.productCodes[3];
			signKey = PayConfig.productKeys[3];
			terminalNo = PayConfig.productMerchantIds[3];
			macKey = PayConfig.productSecrets[3];

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes, with the right-slide transition. False is
		// returned for every key, and super is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
