/*
 * Lets the user edit a bank account binding. onCreate fills a spinner from two parallel string
 * arrays of bank names and codes, then wires the inputs, the confirm listener and the handler. It
 * also prefills the form from an '@'-separated "UserInfo" extra. sendBindRequest is static and
 * takes the activity: it reads bankAccount, accountName, mobileNo and bankCode from the instance,
 * signs an XML text of the request, sends the same fields as nested maps, and leaves the reply in
 * response. The listener and handler classes are given this activity and can reach its
 * package-visible fields.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.BankNames;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class EditAccountManagerActivity extends BaseActivity {
	private String userInfo;

	public EditAccountManagerActivity self;
	private String bankNames[];
	private String bankCodes[];
	private List bankList;
	private ArrayAdapter bankAdapter;

	EditText bankNoInput;
	EditText userNameInput;
	EditText phoneNumInput;
	Spinner bankSpinner;
	private Button confirmButton;

	private Intent intent23;
	private Bundle extras;
	private final String bindTranCode = "bindBankAcc";
	private final String paramKey = "arg0";
	private final String serviceName = "bindBankAcc";

	String merNo;
	String termNo;
	String tranCode;
	String trackNo;
	String signSalt;

	String bankAccName;
	String bankAccNo;
	String bankCode;
	String bankAccType;
	String bankAccProp;
	String mobileNo;
	String idType;
	String idNo;
	String signFlag;
	String secretKey;
	String action;

	private final String defaultPin = "0000";
	String mobNo;
	String cardNo;

	private final int retryLimit = 2;
	String bankAccount;
	String accountName;
	String response="";
	Handler handler;

	public EditAccountManagerActivity() {

	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists, bound
	 * to this instance, when onCreate attaches it to the button.
	 */
	View.OnClickListener confirmListener = new EditAccountSubmitListener(this);

	// Builds the signed bindBankAcc request, sends it and keeps the reply in response
	static void sendBindRequest(EditAccountManagerActivity activity) {
		// Fourteen digits from year to second, used as both trackNo and reqTime, so two requests
		// built within the same second get the same value.
		activity.trackNo = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8017";
		activity.termNo = AppConfig.termNo;
		activity.secretKey = AppConfig.secretKey;
		activity.merNo = AppConfig.merNo;
		activity.signSalt = AppConfig.signSalt;
		activity.cardNo = activity.account.getCardNo();
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		// Concatenating null into the XML would write the text "null", so these two fields fall
		// back to "" and appear as empty elements; no other field gets this substitution.
		if (activity.bankAccount == null) {
			activity.bankAccNo = "";
		} else {
			activity.bankAccNo = activity.bankAccount;
		}
		if (activity.accountName == null) {
			activity.bankAccName = "";
		} else {
			activity.bankAccName = activity.accountName;
		}
		activity.idType = "";
		activity.idNo = "";
		activity.mobNo = activity.mobileNo;
		activity.signFlag = "";
		activity.action = "2";
		// This text is used only to compute the signature, and what is sent comes from the maps
		// below. Both list the same fields in the same order, with sign left out, so a field added
		// or moved in one must be changed in the other to keep them matching.
		String requestXml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>").append("<idType>" + activity.idType + "</idType>")
				.append("<idNo>" + activity.idNo + "</idNo>").append("<mobNo>" + activity.mobNo + "</mobNo>")
				.append("<signFlag>" + activity.signFlag + "</signFlag>").append("<action>" + activity.action + "</action>")
				.append("</dataBody>").append("</bindBankAcc>").toString();
		// the signature covers the request XML followed by the salt and the secret key
		String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(requestXml)).append(activity.signSalt).append(activity.secretKey)
				.toString(), "UTF-8");
		// LinkedHashMap keeps insertion order, so the order of the put calls is the order in which
		// the entries are iterated.
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap();
		body.put("cardNo", activity.cardNo);
		body.put("bankCode", activity.bankCode);
		body.put("bankAccType", activity.bankAccType);
		body.put("bankAccProp", activity.bankAccProp);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("bankAccName", activity.bankAccName);
		body.put("idType", activity.idType);
		body.put("idNo", activity.idNo);
		body.put("mobNo", activity.mobNo);
		body.put("signFlag", activity.signFlag);
		body.put("action", activity.action);
		LinkedHashMap request = new LinkedHashMap();
		request.put("header", header);
		request.put("dataBody", body);
		// The whole nested request goes out as the value of a single parameter named "arg0", the
		// same text that paramKey holds.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("bindBankAcc", request));
		// request returns the reply directly, so this call blocks its thread until the exchange
		// ends; anything that reads response has to wait for it.
		activity.response = new HttpSoapRequester().request("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_account_manager);
		self = this;
		bankSpinner = (Spinner) findViewById(R.id.sp_type);
		bankList = new ArrayList();
		Resources res = getResources();
		bankList = new ArrayList<SpinnerItem>();
		bankNames = res.getStringArray(R.array.bankSelect_account);
		bankCodes = res.getStringArray(R.array.bankCode_account);
		// The loop runs over bankNames, so bankCodes needs at least as many entries or
		// bankCodes[i] throws ArrayIndexOutOfBoundsException; entry i of each array forms one
		// spinner item.
		int n = bankNames.length;
		for (int i = 0; i < n; i++) {
			SpinnerItem si = new SpinnerItem(bankCodes[i], bankNames[i]);
			bankList.add(si);
		}
		bankAdapter = new ArrayAdapter(self,
				android.R.layout.simple_spinner_item, bankList);
		bankSpinner.setOnItemSelectedListener(new EditAccountSpinnerListener(
				this));
		bankAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		bankSpinner.setAdapter(bankAdapter);

		bankNoInput = (EditText) findViewById(R.id.et_bankNo);
		userNameInput = (EditText) findViewById(R.id.et_userName);
		phoneNumInput = (EditText) findViewById(R.id.et_phoneNum);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(confirmListener);
		handler = new EditAccountResultHandler(self);

		intent23 = getIntent();
		extras = intent23.getExtras();
		if (extras != null) {
			userInfo = extras.getString("UserInfo");
			if (userInfo != null) {
				// fields are separated by '@': bank code first, then account number, name and phone from index 2
				String[] accDetail = userInfo.split("@");
				// The stored code is turned into a display name and matched against the spinner
				// names. With no match the selection is left as it was, and with several matches
				// the last one wins because the loop never stops early.
				String bankName = BankNames.bankNameFromCode(accDetail[0]);
				for (int i = 0; i < bankNames.length; i++) {
					if (bankNames[i].equals(bankName)) {
						bankSpinner.setSelection(i);
					}
				}
				// Index 1 is never read, and the fields are filled by count. "A@B@C@D@E" sets
				// account C, name D and phone E, while "A@B@C@D" sets only account and name. Fewer
				// than four parts leave all three inputs untouched. split drops trailing empty
				// strings, so "A@B@C@D@" also counts as four.
				if (accDetail.length >= 5) {
					bankNoInput.setText(accDetail[2]);
					userNameInput.setText(accDetail[3]);
					phoneNumInput.setText(accDetail[4]);
				} else if (accDetail.length == 4) {
					bankNoInput.setText(accDetail[2]);
					userNameInput.setText(accDetail[3]);
				}
			}
		}
	}

	/**
	 * Every key returns false without calling the superclass. For back, this method neither
	 * finishes the activity nor consumes the key; the two listeners passed to the dialog decide
	 * what follows.
	 */
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		if (i == KeyEvent.KEYCODE_BACK) {
			showTwoButtonDialog(self, "信息未保存,确认退出?", "确定", "取消",
					new EditAccountCancelListener(this),
					new EditAccountReloadListener(this));

		}
		return false;
	}

}
