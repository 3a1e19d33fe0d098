/*
 * Lists a set of accounts and holds the two bank-service requests, bindBankAcc and epayQueryBind,
 * that act on them. Each onResume re-attaches the views and listeners, creates a fresh
 * ForeignListHandler and starts a LoadRecordsThread behind a loading dialog, so the list is
 * fetched again whenever the screen returns to the front. Both static request builders take the
 * activity, build a signed header and data body, send them through HttpSoapRequester and leave the
 * raw reply in requestResult for the caller to read afterwards. Tapping a row passes its card
 * number and name to TransferForeignActivity and closes this screen; long-press and the confirm
 * button are handled by listener classes that hold this activity.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.AccountAdapter;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TransferForeignListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Static reference to the most recently created screen; onItemClick uses it as the Intent
	 * context and finishes it, and onDestroy clears it only while it still points at the screen
	 * being destroyed.
	 */
	public static TransferForeignListActivity instance;
	ListView listView;
	/**
	 * Raw reply of the last bindForeignAccount or queryBindAccounts call; it starts empty rather
	 * than null, and each call overwrites it.
	 */
	String requestResult = "";
	List cardList;
	AccountAdapter adapter;
	List foreignAccounts = new ArrayList();
	LinearLayout transactionLayout;
	private String jumpActivity;
	Handler handler;
	private Button confirmButton;
	/**
	 * Listener objects are built once at field initialisation with this activity and attached to
	 * the views on every onResume.
	 */
	AdapterView.OnItemLongClickListener itemLongClickListener = new ForeignListLongClickListener(
			this);
	View.OnClickListener confirmClickListener = new AddTransferClickListener(this);

	/**
	 * 构造bindBankAcc(8017)请求并发送，返回结果存入requestResult
	 */
	static void bindForeignAccount(TransferForeignListActivity activity,
			OrderDetail account) {
		// One timestamp serves as both trackNo and reqTime, so two calls within the same second
		// send the same track number.
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.bankTermNo;
		String termKey = AppConfig.bankTermKey;
		String merNo = AppConfig.bankMerNo;
		String merKey = AppConfig.bankMerKey;
		// Card and mobile number come from the activity's account object, while every bank-account
		// field comes from the account argument; both must be non-null or a getter call throws.
		String cardNo = activity.account.getCardNo();
		String mobNo = activity.account.getMobileNo();
		// This string is built only to be signed; what is sent is the map form below, so any field
		// added, removed or reordered in one must be mirrored in the other or the sign will not
		// describe the sent body.
		String xml = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<bindBankAcc>")
				.append("<header>")
				.append("<tranCode>" + "8017" + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + reqTime + "</trackNo>")
				.append("<reqTime>" + reqTime + "</reqTime>")
				.append("</header>")
				.append("<dataBody>")
				.append("<cardNo>" + cardNo + "</cardNo>")
				.append("<bankCode>" + "" + "</bankCode>")
				.append("<bankAccType>" + "03" + "</bankAccType>")
				.append("<bankAccProp>" + "0" + "</bankAccProp>")
				.append("<bankAccNo>" + account.getAccountNo() + "</bankAccNo>")
				.append("<bankAccName>" + account.getAccountName() + "</bankAccName>")
				.append("<idType>" + "" + "</idType>")
				.append("<idNo>" + "" + "</idNo>")
				.append("<mobNo>" + mobNo + "</mobNo>")
				.append("<signFlag>" + "" + "</signFlag>")
				.append("<action>" + "3" + "</action>")
				.append("<urlCallBack>" + "" + "</urlCallBack>")
				.append("<signAmtLimit>" + "" + "</signAmtLimit>")
				.append("<signBeginDate>" + "" + "</signBeginDate>")
				.append("<signEndDate>" + "" + "</signEndDate>")
				.append("<signDate>" + "" + "</signDate>")
				.append("<country>" + account.getCountry() + "</country>")
				.append("<adress>" + account.getAddress() + "</adress>")
				.append("<exchangeCurrency></exchangeCurrency>")
				.append("<bankName>" + account.getBankName() + "</bankName>")
				.append("<proxyBank>" + account.getProxyBank() + "</proxyBank>")
				.append("<bankCountry>" + account.getBankCountry() + "</bankCountry>")
				.append("<bankCity>" + account.getBankCity() + "</bankCity>")
				.append("<swiftCode></swiftCode>")
				.append("<bsaType>" + "14" + "</bsaType>")
				.append("</dataBody>")
				.append("</bindBankAcc>").toString();
		// The sign is a digest of the XML text followed by the merchant key and then the terminal
		// key, using UTF-8; it is the only header entry that is not part of the signed text.
		String sign = CryptoUtil.digest(xml + merKey + termKey, "UTF-8");

		// LinkedHashMap iterates in insertion order, so the header and body entries keep the same
		// order as the signed string.
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", "8017");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		LinkedHashMap body = new LinkedHashMap();
		body.put("cardNo", cardNo);
		body.put("bankCode", "");
		body.put("bankAccType", "03");
		body.put("bankAccProp", "0");
		body.put("bankAccNo", account.getAccountNo());
		body.put("bankAccName", account.getAccountName());
		body.put("idType", "");
		body.put("idNo", "");
		body.put("mobNo", mobNo);
		body.put("signFlag", "");
		body.put("action", "3");
		body.put("urlCallBack", "");
		body.put("signAmtLimit", "");
		body.put("signBeginDate", "");
		body.put("signEndDate", "");
		body.put("signDate", "");
		body.put("country", account.getCountry());
		body.put("adress", account.getAddress());
		body.put("exchangeCurrency", "");
		body.put("bankName", account.getBankName());
		body.put("proxyBank", account.getProxyBank());
		body.put("bankCountry", account.getBankCountry());
		body.put("bankCity", account.getBankCity());
		body.put("swiftCode", "");
		body.put("bsaType", "14");

		LinkedHashMap request = new LinkedHashMap();
		request.put("header", header);
		request.put("dataBody", body);
		// The whole nested bindBankAcc document goes out as the single SOAP argument arg0.
		HashMap params = XmlUtil.singleEntryMap("arg0",
				XmlUtil.buildNestedXml("bindBankAcc", request));
		// The reply is stored in the activity rather than returned, so callers read requestResult
		// after this call.
		activity.requestResult = new HttpSoapRequester().request("bindBankAcc",
				params, ServiceType.BANK, NetworkType.WAN);
	}

	/**
	 * 构造epayQueryBind(8005)请求查询已绑定账户，返回结果存入requestResult
	 */
	static void queryBindAccounts(TransferForeignListActivity activity) {
		// Same timestamp, keys and signing scheme as bindForeignAccount; only the root element,
		// tranCode and body fields differ.
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.bankTermNo;
		String termKey = AppConfig.bankTermKey;
		String merNo = AppConfig.bankMerNo;
		String merKey = AppConfig.bankMerKey;
		String cardNo = activity.account.getCardNo();
		String userNo = activity.account.getUserNo();
		String xml = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<epayQueryBind>")
				.append("<header>")
				.append("<tranCode>" + "8005" + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + reqTime + "</trackNo>")
				.append("<reqTime>" + reqTime + "</reqTime>")
				.append("</header>")
				.append("<dataBody>")
				.append("<cardNo>" + cardNo + "</cardNo>")
				.append("<userNo>" + userNo + "</userNo>")
				.append("<bankAccType>" + "03" + "</bankAccType>")
				.append("<bankCode>" + "" + "</bankCode>")
				.append("<bankAccNo>" + "" + "</bankAccNo>")
				.append("<qryType>" + "0" + "</qryType>")
				.append("<isSign>" + "" + "</isSign>")
				.append("<preAmount>" + "" + "</preAmount>")
				.append("<preTranCode>" + "" + "</preTranCode>")
				.append("<hideAccFlag>" + "0" + "</hideAccFlag>")
				.append("</dataBody>")
				.append("</epayQueryBind>").toString();
		String sign = CryptoUtil.digest(xml + merKey + termKey, "UTF-8");

		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", "8005");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		LinkedHashMap body = new LinkedHashMap();
		body.put("cardNo", cardNo);
		body.put("userNo", userNo);
		body.put("bankAccType", "03");
		body.put("bankCode", "");
		body.put("bankAccNo", "");
		body.put("qryType", "0");
		body.put("isSign", "");
		body.put("preAmount", "");
		body.put("preTranCode", "");
		body.put("hideAccFlag", "0");

		LinkedHashMap request = new LinkedHashMap();
		request.put("header", header);
		request.put("dataBody", body);
		HashMap params = XmlUtil.singleEntryMap("arg0",
				XmlUtil.buildNestedXml("epayQueryBind", request));
		// The SOAP operation name qryBindAccInfo differs from the XML root epayQueryBind, so
		// renaming one does not rename the other.
		activity.requestResult = new HttpSoapRequester().request("qryBindAccInfo",
				params, ServiceType.BANK, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_list);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard keeps a newer screen's reference when an older instance is destroyed after the
		// newer one was created.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Card number and name are read back from the tapped row's TextViews rather than from the
		// adapter's data, so the next screen receives exactly the text the row shows.
		TextView cardnoText = (TextView) view.findViewById(R.id.tv_cardNo);
		TextView freenameText = (TextView) view.findViewById(R.id.tv_name);
		String cardnoStr = cardnoText.getText().toString();
		String freename = freenameText.getText().toString();

		Intent addAcIntent = new Intent();
		addAcIntent.setClass(instance, TransferForeignActivity.class);
		addAcIntent.putExtra("CardNo", cardnoStr);
		addAcIntent.putExtra("freeName", freename);
		startActivity(addAcIntent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		// The screen referenced by instance is finished after the next one starts, so this list
		// does not stay in the back stack.
		instance.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Views are looked up and listeners attached here instead of in onCreate, so this is
		// redone on every resume.
		listView = (ListView) findViewById(R.id.lvList);
		transactionLayout = (LinearLayout) findViewById(R.id.ly_jiaoyi);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(itemLongClickListener);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		confirmButton.setOnClickListener(confirmClickListener);
		// Every resume replaces the handler, shows the loading dialog and starts another
		// LoadRecordsThread, so records are reloaded each time the screen comes back.
		handler = new ForeignListHandler(this);
		showLoadingDialog();
		LoadRecordsThread loadRecordsThread = new LoadRecordsThread(this);
		loadRecordsThread.start();
		jumpActivity = getIntent().getStringExtra("jumpActivity");
	}
}
