/*
 * Collects a cross-border remittance: remittance type, currency, amount, remark, and a payee
 * account that arrives through the launching intent's extras. queryRate sends the typed amount for
 * a rate query and clears nameView when there is nothing to send. openConfirm hands the gathered
 * fields to TransferForeignConfirmActivity. signUp and queryExchange build the same kind of signed
 * request: fields go into an ordered map, the map is turned into XML and digested with the
 * merchant key, the digest is added as Mac, and the XML is rebuilt for sending. Spinner choices
 * reach useKind and cionType through onItemSelected, and listener classes bound to this activity
 * drive the rest.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.SpinnerAdapter;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.net.api.ApiClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TransferForeignActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * Set to this in onCreate and used as the Context for the confirm intent and for the request
	 * tasks.
	 */
	public TransferForeignActivity self;

	private TextView remarkView;

	private TextView poundageView;

	CheckBox readCheckBox;

	private Spinner remitTypeSpinner;

	private Spinner cionSpinner;

	EditText accountEdit;

	EditText remarkEdit;

	EditText amountEdit;

	TextView nameView;

	private Button submitButton;
	private String[] remitTypes;
	private String[] cionTypes;
	/**
	 * Parallel to cionTypes: entry i is the id for currency name i, so this array needs at least
	 * as many entries as cionTypes.
	 */
	private String[] cionIds;

	String remark;

	/**
	 * Amount formatted by queryRate to two decimals; openConfirm forwards it unchanged.
	 */
	String amount;

	String account;

	String userName;

	String useKind;

	/**
	 * Holds the id, not the display name, of the chosen currency, taken from cionIds.
	 */
	String cionType;

	/**
	 * Forwards six gathered values under fixed keys; any field not yet assigned is passed as null.
	 */
	void openConfirm() {
		Intent intent = new Intent();
		intent.setClass(self, TransferForeignConfirmActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("UseKinds", useKind);
		bundle.putString("Amount", amount);
		bundle.putString("Account", account);
		bundle.putString("UserName", userName);
		bundle.putString("CionType", cionType);
		bundle.putString("Remark", remark);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	protected final void queryRate() {
		String typedAmount = amountEdit.getText().toString().trim();
		// Blank input clears the display and sends nothing.
		if (StringUtil.isEmpty(typedAmount)) {
			nameView.setText("");
		} else {
			// Text that is not a number clears the display and sends no request. The amount is kept
			// with two decimals, so "12.5" becomes "12.50" and "3" becomes "3.00".
			double tempAmount;
			try {
				tempAmount = Double.parseDouble(typedAmount);
			} catch (NumberFormatException e) {
				nameView.setText("");
				return;
			}
			amount = new DecimalFormat("0.00").format(tempAmount);
			LinkedHashMap data = new LinkedHashMap();
			// Only userNo and the formatted amount are sent, and RateQueryCallback handles the
			// reply.
			data.put("userNo", super.account.getUserNo());
			data.put("amount", amount);
			ApiClient.queryRate(data, new RateQueryCallback(TransferForeignActivity.this));
		}
	}

	protected final void signUp() {
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		// Nothing is sent when the base activity has no account.
		if (super.account != null) {			
			String userNo = super.account.getUserNo();	
			String merchantId = EnvConfig.merchantId;
			String merchantKey = EnvConfig.merchantKey;
			String packId = String.valueOf(System.currentTimeMillis());
			LinkedHashMap data = new LinkedHashMap();
			// The insertion order of this map sets the element order of the XML that gets signed.
			data.put("PackId", packId);
			data.put("TermNo", merchantId);
			data.put("UserNo", userNo);
			data.put("Pwd", "");
			data.put("TransGrade", "");
			data.put("AnnualFee", "");
			data.put("Rate", "");
			data.put("LimitFee", "");
			data.put("LimitFeeDay", "");
			data.put("LimitFeeMonth", "");
			data.put("FreeTradeFee", "");
			data.put("SmsType", "");
			data.put("ReqTime", reqTime);
			String xml = XmlUtil.buildXml("transExchangeSignup", data);
			String pingStr = xml + merchantKey;
			// The Mac is the UTF-8 digest of the XML without Mac plus the merchant key. It has to
			// be computed before Mac is put into the map, after which the XML is rebuilt so the
			// sent document also carries Mac.
			String mac = CryptoUtil.digest(pingStr, "UTF-8");
			data.put("Mac", mac);

			TransferForeignActivity paramTransferForeignActivity = self;
			SignUpCallback callback = new SignUpCallback(TransferForeignActivity.this);
			String signupxml = XmlUtil.buildXml("transExchangeSignup", data);
			HashMap content = XmlUtil.singleEntryMap("data", signupxml);
			// Runs on UPMS over WAN, with self as the context and the given progress message
			// shown.
			RequestTask requestTask = new RequestTask("transExchangeSignup", content, ServiceType.UPMS,
					NetworkType.WAN, paramTransferForeignActivity, callback, "正在开通跨境业务...请稍候", true);
			requestTask.execute();

		}
	}

	/**
	 * Uses the same signing steps as signUp but with only four fields; ExchangeQueryCallback
	 * handles the reply.
	 */
	protected final void queryExchange() {
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		if (super.account != null) {
			String userNo = super.account.getUserNo();
			String merchantId = EnvConfig.merchantId;
			String merchantKey = EnvConfig.merchantKey;
			String packId = String.valueOf(System.currentTimeMillis());
			LinkedHashMap data = new LinkedHashMap();
			data.put("PackId", packId);
			data.put("TermNo", merchantId);
			data.put("UserNo", userNo);
			data.put("ReqTime", reqTime);
			String xml = XmlUtil.buildXml("transExchangeQuery", data);
			String pingStr = xml + merchantKey;
			String mac = CryptoUtil.digest(pingStr, "UTF-8");
			data.put("Mac", mac);
			TransferForeignActivity activity = self;
			ExchangeQueryCallback callback = new ExchangeQueryCallback(TransferForeignActivity.this);
			String queryxml = XmlUtil.buildXml("transExchangeQuery", data);
			HashMap content = XmlUtil.singleEntryMap("data", queryxml);
			RequestTask requestTask = new RequestTask("transExchangeQuery", content, ServiceType.UPMS,
					NetworkType.WAN, activity, callback, "正在查询跨境业务...请稍候", true);
			requestTask.execute();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_activity);

		self = this;
		amountEdit = (EditText) findViewById(R.id.et_Amount);
		addFormattingWatcher(amountEdit);

		nameView = (TextView) findViewById(R.id.et_freeName);
		// Assumes the base account is set. The hint reads, for example, "0.00 USD" when the
		// currency is USD.
		nameView.setHint("0.00 " + super.account.getCurrency());
		poundageView = (TextView) findViewById(R.id.tv_poundage);

		if (super.account.getCurrency() != null) {
			String accCion = super.account.getCurrency();
			if (accCion != null) {
				String feeTemp = getString(R.string.poundage_default);
				// Fee text is chosen by a case-insensitive match on the currency code (rmb or cny,
				// usd, hkd), falling back to the default string otherwise.
				if (accCion.equalsIgnoreCase("rmb") || accCion.equalsIgnoreCase("cny")) {
					feeTemp = getString(R.string.poundage_rmb);
				} else if (accCion.equalsIgnoreCase("usd")) {
					feeTemp = getString(R.string.poundage_usd);
				} else if (accCion.equalsIgnoreCase("hkd")) {
					feeTemp = getString(R.string.poundage_hkd);
				}
				poundageView.setText(feeTemp);
			}
		}

		accountEdit = (EditText) findViewById(R.id.et_account);

		remarkEdit = (EditText) findViewById(R.id.et_remark);

		readCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);

		remitTypeSpinner = (Spinner) findViewById(R.id.sp_type);

		cionSpinner = (Spinner) findViewById(R.id.sp_cion);

		remarkView = (TextView) findViewById(R.id.tv_remark);
		remarkView.setOnClickListener(new ForeignRemarkListener(this));

		remitTypeSpinner.setOnItemSelectedListener(this);

		cionSpinner.setOnItemSelectedListener(this);
		// 提交
		submitButton = (Button) findViewById(R.id.btn_submit);

		// 初始化
		Resources res = getResources();
		remitTypes = res.getStringArray(R.array.remit_type);
		cionTypes = res.getStringArray(R.array.cion_type);
		cionIds = res.getStringArray(R.array.cionId_type);
		List<SpinnerItem> remitList = new ArrayList<SpinnerItem>();
		List<SpinnerItem> cionList = new ArrayList<SpinnerItem>();
		for (int i = 0, len = remitTypes.length; i < len; i++) {
			SpinnerItem temp = new SpinnerItem();
			temp.setName(remitTypes[i]);
			remitList.add(temp);
		}
		for (int i = 0, len = cionTypes.length; i < len; i++) {
			SpinnerItem temp = new SpinnerItem();
			// Each currency item carries its id from cionIds and its name from cionTypes.
			temp.setId(cionIds[i]);
			temp.setName(cionTypes[i]);
			cionList.add(temp);
		}
		SpinnerAdapter remitAdapter = new SpinnerAdapter(this, remitList);
		SpinnerAdapter cionAdapter = new SpinnerAdapter(this, cionList);
		remitTypeSpinner.setAdapter(remitAdapter);
		cionSpinner.setAdapter(cionAdapter);
		// accountClickListener and submitListener are field initializers, so they already exist
		// here even though they are declared further down.
		accountEdit.setOnClickListener(accountClickListener);

		submitButton.setOnClickListener(submitListener);
		amountEdit.setOnFocusChangeListener(new ForeignAmountFocusListener(this));
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		amountEdit.setOnEditorActionListener(new AmountEditorActionListener(this));

	}

	View.OnClickListener accountClickListener = new AccountClickListener(this);

	View.OnClickListener submitListener = new ForeignSubmitListener(this);

	String emptyText = "";

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.sp_type:
			String remitType = remitTypeSpinner.getSelectedItem().toString();
			// For the remittance type, the displayed text itself is stored.
			useKind = remitType;
			break;
		case R.id.sp_cion:
			SpinnerItem spinnerItem = (SpinnerItem) cionSpinner.getItemAtPosition(position);
			if (spinnerItem != null) {
				// For the currency, the item's id is stored; a null item leaves cionType
				// unchanged.
				cionType = spinnerItem.getId();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without repeat closes the screen with a slide-right animation; false is returned in
		// every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Extras are read again on every resume, so CardNo overwrites the account field each time
		// the screen returns.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String cardNo = extras.getString("CardNo");
			userName = extras.getString("freeName");
			accountEdit.setText(cardNo);
			// A missing payee name only triggers a warning; userName keeps whatever was read and
			// openConfirm later forwards it.
			if (StringUtil.isEmpty(userName)) {
				this.showShortToast("账户信息不完整，请重新选择");
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Action 0 is ACTION_DOWN. A touch not handled by a child view moves focus to nameView,
		// taking it from the amount field if that field had it, so the amount field's focus
		// listener runs.
		if (event.getAction() == 0) {
			this.nameView.setFocusable(true);
			this.nameView.setFocusableInTouchMode(true);
			this.nameView.requestFocus();
			this.nameView.requestFocusFromTouch();
		}
		return super.onTouchEvent(event);
	}

}
