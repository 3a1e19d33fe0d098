/*
 * Runs a form screen that adds a card, either a registered card or a generated virtual one.
 * Spinner listeners copy each selected code into shared fields, and the card-type spinner decides
 * which input layouts are visible. On submit, the click listener copies every edit text into
 * fields. onDataReady then runs one request on a background thread: obtainVcn for card type "27",
 * or manageCreCard for any other type. Each request signs its XML with a digest over the body plus
 * AppConfig.macKey, sends it through HttpSoapRequester and stores the reply in requestResult. The
 * reply's Result code picks a message for handler, which opens the account screen or
 * MyBarFailActivity on the main thread and closes this one.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CipherUtil;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.SpinnerAdapter;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.CreateCardResult;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.ParamParser;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MyBarAddActivity extends BaseActivity{
	/**
	 * Created near the end of onCreate on the main thread, so handleMessage runs there; the
	 * request thread posts only what values 0 (success) and 1 (failure).
	 */
	Handler handler;
	
	/**
	 * Shown and hidden by the spinner listeners in onCreate; no other code reads them.
	 */
	LinearLayout faceLayout, face1Layout, cardTypeLayout,orgTypeLayout,cardNoLayout,
		limitLayout,cvvLayout,phoneLayout,memberPwdLayout,nameLayout,identityLayout,identityNoLayout,buttomLayout,vcnLayout;
	RelativeLayout orgLayout,orgXinLayout;
	Spinner cardTypeSpinner, orgSpinner, orgXinSpinner, faceSpinner, identitySpinner, vcnFaceSpinner;
	EditText cardNoEdit,limitEdit,cvvEdit,nameEdit,identityNoEdit,mobileNoEdit,limit2Edit,
		userNameEdit,pwdEdit,memberPwdEdit,userName2Edit,phoneNumEdit;
	TextView cvvTextView;
	private Button submitButton;

	/**
	 * Names and codes are parallel arrays loaded from resources: the loops in onCreate pair
	 * codes[i] with names[i], so each codes array needs at least as many entries as its names
	 * array.
	 */
	private String[] cardTypeNames, classNames, certCategoryNames, vcnFaceNames;
	private String[] cardTypeCodes, classCodes, certCategoryCodes;
	/**
	 * memberTexts and memberCodes are loaded in onCreate but read nowhere in this class.
	 */
	String[] bankNames, bankCodes, bankXinNames, bankXinCodes, memberTexts, memberCodes;

	private List cardTypeList, classList, certCategoryList, vcnFaceList;
	List bankList, bankXinList;

	private ArrayAdapter cardTypeAdapter, faceAdapter, identityAdapter, vcnFaceAdapter;
	SpinnerAdapter bankAdapter, bankXinAdapter;
	
	/**
	 * Request fields are written on the main thread by listeners and the submit click, then read
	 * by the background thread in obtainVcn or manageCreCard.
	 */
	String userName, payChkCode, bankCode, orgCode, accType, acctId, certType, payPasswd, cardTypeCode, cardClass,
		creCardType, cvv, singleConLimit, xinBankCode, packId, holderFirstName, 
		holderSecondName, holderSuffix, reqTime, macKey, operType, telNo, validate, certId, cardNo, termNo;
	
	CreateCardResult cardModel;
	
	/**
	 * Overwritten by every request. Both the startup query thread and the submit thread write it
	 * while holding the activity's lock, so a reply is never replaced while onDataReady is reading
	 * it.
	 */
	String requestResult = "";

	/** 1-based position of the selected card type; decides which request fields are sent. */
	int cardKind = 1;

	/** Card-type label and operation (1-4) of the older form that CardTypeSelectedListener and CardAddSubmitListener serve. */
	String cardPwd = "";
	int cardOperation;

	/** The older form's submit: ManageCreCard on MyBarAddCardThread. */
	void submitCard() {
		showLoadingDialog();
		new MyBarAddCardThread(this).start();
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener () {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			String dateString = year + "年";
			// monthOfYear is zero-based, so one is added before padding. For example, monthOfYear
			// 2 and dayOfMonth 5 give "年03月05日" after the year.
			if((monthOfYear + 1) < 10) {
			dateString += "0";
			}

			dateString += (monthOfYear + 1) + "月" ;
			if (dayOfMonth < 10) {
			dateString += "0";
			}

			dateString += dayOfMonth + "日";
			// This text becomes validate on submit and is sent as the Validate field by
			// manageCreCard.
			MyBarAddActivity.this.limitEdit.setText(dateString);
		}
	};

	private View.OnClickListener submitClickListener = new View.OnClickListener() {
		// All fields are read on the main thread, before the worker starts, so the background
		// thread never touches views. Text in hidden layouts is still copied and can still be
		// sent.
		public void onClick(View v) {
			payChkCode = pwdEdit.getText().toString();
			payPasswd = memberPwdEdit.getText().toString();
			validate = limitEdit.getText().toString();
			singleConLimit = limit2Edit.getText().toString();
			cardNo = cardNoEdit.getText().toString();
			cvv = cvvEdit.getText().toString();
			userName = nameEdit.getText().toString();
			certId = identityNoEdit.getText().toString();
			telNo = mobileNoEdit.getText().toString();
			holderFirstName = userNameEdit.getText().toString();
			holderSecondName = userName2Edit.getText().toString();
			onDataReady();
		}
	};

	/**
	 * The account id falls back to "" when account is null. The MAC string must follow the exact
	 * field order pack, acct, "01", term, time with the key appended last; the key itself is never
	 * put in the map.
	 */
	void queryBasicInfo() {
		// The same time, pack and term values go into both the MAC input and the map, so the
		// signed values match the sent ones.
		String time = DateUtil.formatNow("yyyyMMddHHmmss");
		String term = AppConfig.termNo;
		String pack = String.valueOf(System.currentTimeMillis());
		String key = AppConfig.macKey;
		String acct = "";
		if (account != null) {
			acct = account.getAcctId();
		}
		String mac = CryptoUtil.digest(pack + acct + "01" + term + time + key, "UTF-8");
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", pack);
		map.put("AcctId", acct);
		map.put("AccType", "01");
		map.put("TermNo", term);
		map.put("ReqTime", time);
		map.put("MobNo", "");
		map.put("Mac", mac);
		// The built XML is wrapped as the single "data" parameter of the SOAP call.
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("InfoQuery", map));
		// Called only from the startup thread when no login session exists. The reply stays in
		// requestResult until a submit overwrites it.
		requestResult = new HttpSoapRequester().request("queryBasicInfo", data, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * Dereferences account unconditionally, so it must be set before submit. Both passwords are
	 * encrypted with the key derived from AppConfig.macKey and sent as concatenated hex.
	 */
	void obtainVcn() {
		String pack = String.valueOf(System.currentTimeMillis());
		String priUserNo = account.getPriUserNo();
		String password = account.getPassword();
		String mobNo = account.getMobNo();
		String key = AppConfig.macKey;
		// The account password is encrypted with a key derived from macKey, and each cipher byte
		// is appended as hex in order.
		byte[] bytes = CipherUtil.encrypt(CryptoUtil.toBytes(password), KeyUtil.getKey(key));
		int length = bytes.length;
		String priPasswd = "";
		for (int i = 0; i < length; i++) {
			priPasswd = priPasswd + CryptoUtil.toHex(bytes[i]);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// EndTime is three years after the current moment, formatted as yyyyMMdd.
		calendar.add(Calendar.YEAR, 3);
		String endTime = DateUtil.format(calendar.getTime(), "yyyyMMdd");
		String payPwd = "";
		byte[] payBytes = CipherUtil.encrypt(CryptoUtil.toBytes(payPasswd), KeyUtil.getKey(key));
		int payLength = payBytes.length;
		for (int i = 0; i < payLength; i++) {
			payPwd = payPwd + CryptoUtil.toHex(payBytes[i]);
		}
		// Both UserName and EngUserName get "first second" joined by one space, so two empty name
		// fields still give " ".
		String holderName = holderFirstName + " " + holderSecondName;
		String term = AppConfig.termNo;
		String time = DateUtil.formatNow("yyyyMMddHHmmss");
		// This string is used only as MAC input; the body actually sent is rebuilt from the map
		// below. The map must list the same tags and values in the same order, or the MAC will not
		// match what is sent.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<VcnObtain>")
				.append("<PackId>" + pack + "</PackId>")
				.append("<PriUserNo>" + priUserNo + "</PriUserNo>")
				.append("<PriPasswd>" + priPasswd + "</PriPasswd>")
				.append("<UserName>" + holderName + "</UserName>")
				.append("<MobNo>" + mobNo + "</MobNo>")
				.append("<Email>" + "" + "</Email>")
				.append("<EndTime>" + endTime + "</EndTime>")
				.append("<SingleConLimit>" + singleConLimit + "</SingleConLimit>")
				.append("<EngUserName>" + holderName + "</EngUserName>")
				.append("<PayPasswd>" + payPwd + "</PayPasswd>")
				.append("<LayoutId>" + "03" + "</LayoutId>")
				.append("<Memo1>" + "" + "</Memo1>")
				.append("<Memo2>" + "" + "</Memo2>")
				.append("<TermNo>" + term + "</TermNo>")
				.append("<ReqTime>" + time + "</ReqTime>")
				.append("</VcnObtain>").toString();
		// The MAC is the digest of the whole XML string with the key appended.
		String mac = CryptoUtil.digest(xml + key, "UTF-8");
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", pack);
		map.put("PriUserNo", priUserNo);
		map.put("PriPasswd", priPasswd);
		map.put("UserName", holderName);
		map.put("MobNo", mobNo);
		map.put("Email", "");
		map.put("EndTime", endTime);
		map.put("SingleConLimit", singleConLimit);
		map.put("EngUserName", holderName);
		map.put("PayPasswd", payPwd);
		map.put("LayoutId", "03");
		map.put("Memo1", "");
		map.put("Memo2", "");
		map.put("TermNo", term);
		map.put("ReqTime", time);
		map.put("Mac", mac);
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("VcnObtain", map));
		requestResult = new HttpSoapRequester().request("vcnObtain", data, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * Which branch runs depends on cardKind, the spinner position plus one. Kinds 1 and 2 send
	 * bankCode and an empty Cvv, and kind 3 sends bankCode with its Cvv. Kind 4 with orgCode "05"
	 * sends CardClass from the second bank spinner, CreCardType "05" and BankCode "000". Any other
	 * kind 4 sends orgCode. If orgCode is null for kind 4, equals throws, and onDataReady turns
	 * that into the failure screen.
	 */
	void manageCreCard() {
		termNo = AppConfig.termNo;
		macKey = AppConfig.macKey;
		// Cleared here, so the pwdEdit text that the click listener copied is never sent by this
		// request.
		payChkCode = "";
		String code;
		if (cardKind != 4) {
			code = bankCode;
			if (cardKind == 1 || cardKind == 2) {
				cvv = "";
			}
		} else if (orgCode.equals("05")) {
			cardClass = xinBankCode;
			creCardType = "05";
			code = "000";
		} else {
			code = orgCode;
		}
		LinkedHashMap map = new LinkedHashMap();
		map.put("UserName", userName);
		map.put("CertType", certType);
		map.put("CertId", certId);
		map.put("TelNo", telNo);
		map.put("PayChkCode", payChkCode);
		map.put("CreCardType", creCardType);
		map.put("CardClass", cardClass);
		map.put("CreCardNo", cardNo);
		String pwd;
		// Only kind 1 sends an encrypted Pwd, hex-encoded the same way as in obtainVcn; every
		// other kind sends "".
		if (cardKind != 1) {
			pwd = "";
		} else {
			byte[] bytes = CipherUtil.encrypt(CryptoUtil.toBytes(payPasswd), KeyUtil.getKey(macKey));
			int length = bytes.length;
			pwd = "";
			for (int i = 0; i < length; i++) {
				pwd = pwd + CryptoUtil.toHex(bytes[i]);
			}
		}
		map.put("Pwd", pwd);
		map.put("BankCode", code);
		map.put("Validate", validate);
		map.put("Cvv", cvv);
		// The card fields form an inner XML body that is placed in Item of the outer ManageCreCard
		// message.
		String item = XmlUtil.buildXmlBody("", map);
		reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		packId = String.valueOf(System.currentTimeMillis());
		// Requires account to be non-null; a null account throws here and ends on the failure
		// screen.
		acctId = account.getAcctId();
		accType = "01";
		operType = "1";
		// This copy of the message exists only to compute the MAC, so it must mirror the request
		// map's order and values exactly.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<ManageCreCard>")
				.append("<PackId>" + packId + "</PackId>").append("<AcctId>" + acctId + "</AcctId>")
				.append("<AccType>" + accType + "</AccType>").append("<OperType>" + operType + "</OperType>")
				.append("<Item>" + item + "</Item>").append("<TermNo>" + termNo + "</TermNo>")
				.append("<ReqTime>" + reqTime + "</ReqTime>").append("<MobNo></MobNo>").append("</ManageCreCard>")
				.toString();
		String mac = CryptoUtil.digest(xml + macKey, "UTF-8");
		LinkedHashMap request = new LinkedHashMap();
		request.put("PackId", packId);
		request.put("AcctId", acctId);
		request.put("AccType", accType);
		request.put("OperType", operType);
		request.put("Item", item);
		request.put("TermNo", termNo);
		request.put("ReqTime", reqTime);
		request.put("MobNo", "");
		request.put("Mac", mac);
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("ManageCreCard", request));
		// Unlike the other two requests, this one goes to the UPMS2 service.
		requestResult = new HttpSoapRequester().request("manageCreCard", data, ServiceType.UPMS2, NetworkType.WAN);
	}

	/**
	 * Depth-first search that returns the first DatePicker found in child order, descending into
	 * nested groups. Returns null when group is null or holds no DatePicker.
	 */
	DatePicker findDatePicker(ViewGroup group) {    
	    if (group != null) {    
	        for (int i = 0, j = group.getChildCount(); i < j; i++) {    
	            View child = group.getChildAt(i);    
	            if (child instanceof DatePicker) {    
	                return (DatePicker) child;    
	            } else if (child instanceof ViewGroup) {    
	                DatePicker result = findDatePicker((ViewGroup) child);    
	                if (result != null)    
	                    return result;    
	            }    
	        }    
	    }    
	    return null;    
	}    

	@Override
	public final void onDataReady() {
		showCancelableLoadingDialog(false);
		// The request runs off the main thread, and the result reaches the UI only through handler
		// messages.
		new Thread() {
			public void run() {
				try {
					// Holding the activity's lock serializes this with the startup query thread,
					// which also writes requestResult.
					synchronized (MyBarAddActivity.this) {
					// A null cardTypeCode fails this check and goes to manageCreCard.
					if("27".equals(cardTypeCode)) {
						obtainVcn();
					} else {
						manageCreCard();
					}
					// Only a reply with Result "0000" counts as success. Any other reply, an
					// empty or null result, or any exception, leads to the failure screen.
					if("0000".equals(ParamParser.parse(requestResult).get("Result"))) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_add_card);
		// cardModel is created here but not read anywhere in this class.
		cardModel = new CreateCardResult();
		Resources res = getResources();
		cardTypeLayout = (LinearLayout) findViewById(R.id.lly_cardType);
		orgTypeLayout = (LinearLayout) findViewById(R.id.lly_org);
		buttomLayout = (LinearLayout) findViewById(R.id.lly_buttom);
		limit2Edit = (EditText) findViewById(R.id.et_limit2);
		vcnLayout = (LinearLayout) findViewById(R.id.lly_vcn);
		cvvTextView	= (TextView) findViewById(R.id.tv_cvv);
		cardNoLayout = (LinearLayout) findViewById(R.id.lly_cardNo);
		limitLayout = (LinearLayout) findViewById(R.id.lly_limit);
		cvvLayout = (LinearLayout) findViewById(R.id.lly_cvv);
		nameLayout = (LinearLayout) findViewById(R.id.lly_name);
		identityLayout = (LinearLayout) findViewById(R.id.lly_identity);
		identityNoLayout = (LinearLayout) findViewById(R.id.lly_identityNo);
		phoneLayout = (LinearLayout) findViewById(R.id.lly_phone);
		memberPwdLayout = (LinearLayout) findViewById(R.id.lly_memberPwd);
		orgLayout = (RelativeLayout) findViewById(R.id.rl_org);
		orgXinLayout = (RelativeLayout) findViewById(R.id.rl_orgXin);

		cardTypeSpinner = (Spinner) findViewById(R.id.sp_cardType);
		cardTypeNames = res.getStringArray(R.array.cardType_bar);
		faceLayout = (LinearLayout) findViewById(R.id.lly_face);
		face1Layout = (LinearLayout) findViewById(R.id.lly_face1);
		cardTypeList = new ArrayList();
		cardTypeCodes = res.getStringArray(R.array.cardId_bar);
		// Each spinner item pairs a code with its display name; getVlaue returns the code.
		for(int i = 0, length = cardTypeNames.length; i< length ; i++){
			SpinnerItem item = new SpinnerItem(cardTypeCodes[i], cardTypeNames[i]);
			cardTypeList.add(item);
		}

		cardTypeAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, cardTypeList);
		cardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(cardTypeAdapter);
		cardTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
				cardTypeCode = item.getVlaue();
				// cardKind depends on the order of R.array.cardId_bar: position 0 becomes kind 1.
				// Reordering that array changes which fields manageCreCard sends.
				cardKind = position + 1;
				// Each code sets only some layouts. "21" and "27" leave cardTypeLayout as the
				// previous selection left it, and "27" and "28" leave the cvv label unchanged. A
				// code not listed here changes no visibility.
				if(cardTypeCode.equals("01")) {
					cardTypeLayout.setVisibility(View.VISIBLE);
					orgTypeLayout.setVisibility(View.VISIBLE);
					faceLayout.setVisibility(View.GONE);
					face1Layout.setVisibility(View.GONE);
					buttomLayout.setVisibility(View.GONE);
					cvvLayout.setVisibility(View.VISIBLE);
					limit2Edit.setVisibility(View.GONE);
					vcnLayout.setVisibility(View.GONE);
					cvvTextView.setText("卡CVV2号");
				} else if(cardTypeCode.equals("02")) {
					cardTypeLayout.setVisibility(View.VISIBLE);
					orgTypeLayout.setVisibility(View.GONE);
					faceLayout.setVisibility(View.VISIBLE);
					cvvLayout.setVisibility(View.VISIBLE);
					face1Layout.setVisibility(View.GONE);
					limit2Edit.setVisibility(View.VISIBLE);
					vcnLayout.setVisibility(View.GONE);
					buttomLayout.setVisibility(View.VISIBLE);
					cvvTextView.setText("卡CVV2号");
				} else if(cardTypeCode.equals("21")) {
					faceLayout.setVisibility(View.GONE);
					face1Layout.setVisibility(View.GONE);
					buttomLayout.setVisibility(View.VISIBLE);
					cvvLayout.setVisibility(View.VISIBLE);
					limit2Edit.setVisibility(View.GONE);
					vcnLayout.setVisibility(View.GONE);
					orgTypeLayout.setVisibility(View.GONE);
					cvvTextView.setText("短信校验码");
				} else if(cardTypeCode.equals("26")){
					cardTypeLayout.setVisibility(View.VISIBLE);
					orgTypeLayout.setVisibility(View.VISIBLE);
					faceLayout.setVisibility(View.VISIBLE);
					face1Layout.setVisibility(View.GONE);
					buttomLayout.setVisibility(View.VISIBLE);
					cvvLayout.setVisibility(View.VISIBLE);
					limit2Edit.setVisibility(View.VISIBLE);
					vcnLayout.setVisibility(View.GONE);
					cvvTextView.setText("短信校验码");
				} else if(cardTypeCode.equals("27")){
					faceLayout.setVisibility(View.GONE);
					face1Layout.setVisibility(View.VISIBLE);
					buttomLayout.setVisibility(View.GONE);
					cvvLayout.setVisibility(View.VISIBLE);
					limit2Edit.setVisibility(View.GONE);
					vcnLayout.setVisibility(View.VISIBLE);
					orgTypeLayout.setVisibility(View.GONE);
				} else if(cardTypeCode.equals("28")){
					vcnLayout.setVisibility(View.VISIBLE);
					orgTypeLayout.setVisibility(View.VISIBLE);
					cardTypeLayout.setVisibility(View.VISIBLE);
					faceLayout.setVisibility(View.GONE);
					buttomLayout.setVisibility(View.VISIBLE);
					cvvLayout.setVisibility(View.GONE);
					limit2Edit.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		orgSpinner = (Spinner) findViewById(R.id.sp_org);
		orgXinSpinner = (Spinner) findViewById(R.id.sp_orgXin);
		bankNames = res.getStringArray(R.array.bankSelect_bar);
		bankXinNames = res.getStringArray(R.array.bankXinSelect_bar);
		bankList = new ArrayList();
		bankXinList = new ArrayList();
		bankCodes = res.getStringArray(R.array.bankCode_bar);
		bankXinCodes = res.getStringArray(R.array.bankXinCode_bar);

		for(int i = 0, length = bankNames.length; i< length ; i++){
			SpinnerItem item = new SpinnerItem(bankCodes[i], bankNames[i]);
			bankList.add(item);
		}
		for(int i = 0, length = bankXinNames.length; i< length ; i++){
			SpinnerItem item = new SpinnerItem(bankXinCodes[i], bankXinNames[i]);
			bankXinList.add(item);
		}

		bankAdapter = new SpinnerAdapter(this,bankList);
		bankXinAdapter = new SpinnerAdapter(this, bankXinList);
		orgSpinner.setAdapter(bankAdapter);
		orgXinSpinner.setAdapter(bankXinAdapter);
		orgSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);

				// bankCode always equals orgCode. Code "05" reveals the second bank spinner, whose
				// choice becomes xinBankCode for kind 4 in manageCreCard.
				orgCode = item.getVlaue();
				bankCode = orgCode;
				if(orgCode.equals("05")) {
					orgXinLayout.setVisibility(View.VISIBLE);
				} else {
					orgXinLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		orgXinSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
				xinBankCode = item.getVlaue();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		faceSpinner = (Spinner) findViewById(R.id.sp_face);
		classNames = res.getStringArray(R.array.class_bar);
		classCodes = res.getStringArray(R.array.classId_bar);
		classList = new ArrayList();
		for(int i = 0, length = classNames.length; i< length ; i++){
			SpinnerItem item = new SpinnerItem(classCodes[i], classNames[i]);
			classList.add(item);
		}
		faceAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, classList);
		faceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		faceSpinner.setAdapter(faceAdapter);
		faceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
				cardClass = item.getVlaue();
				// For class "01" the identity, phone and member password rows are hidden. Any
				// other class must parse as a number, which is compared with 5.
				if(cardClass.equals("01")) {
					identityLayout.setVisibility(View.GONE);
					identityNoLayout.setVisibility(View.GONE);
					phoneLayout.setVisibility(View.GONE);
					memberPwdLayout.setVisibility(View.GONE);
				} else {
					identityLayout.setVisibility(View.VISIBLE);
					identityNoLayout.setVisibility(View.VISIBLE);
					phoneLayout.setVisibility(View.VISIBLE);
					memberPwdLayout.setVisibility(View.VISIBLE);
					double Class = Double.parseDouble(cardClass);
					if("02".equals(cardTypeCode)) {
						// For card type "02", a class above 5 (for example "06", which parses to
						// 6.0) limits the identity spinner to the second certificate category
						// alone. Otherwise the full list is offered.
						if(Class > 5) {
							SpinnerItem item3 = new SpinnerItem(certCategoryCodes[1], certCategoryNames[1]);
							identityAdapter = new ArrayAdapter(MyBarAddActivity.this, android.R.layout.simple_spinner_item, new ArrayList(Arrays.asList(item3)));
						} else {
							identityAdapter = new ArrayAdapter(MyBarAddActivity.this, android.R.layout.simple_spinner_item, certCategoryList);
						}
						identityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// Uses identitySpinner and the certificate arrays, which are assigned
						// further down in onCreate; they must be set before this listener first
						// fires.
						identitySpinner.setAdapter(identityAdapter);
						memberPwdLayout.setVisibility(View.GONE);
					} else {
						// For types other than "02", a class above 5 hides the same four rows that
						// class "01" hides.
						if(Class > 5) {
							identityLayout.setVisibility(View.GONE);
							identityNoLayout.setVisibility(View.GONE);
							phoneLayout.setVisibility(View.GONE);
							memberPwdLayout.setVisibility(View.GONE);
						}
					}
					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		identitySpinner = (Spinner) findViewById(R.id.sp_identity);
		certCategoryNames = res.getStringArray(R.array.certCategory_bar);
		certCategoryCodes = res.getStringArray(R.array.certCategoryId_bar);
		certCategoryList = new ArrayList();
		for(int i = 0, length = certCategoryNames.length; i< length ; i++){
			SpinnerItem item = new SpinnerItem(certCategoryCodes[i], certCategoryNames[i]);
			certCategoryList.add(item);
		}
		identityAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, certCategoryList);
		identityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		identitySpinner.setAdapter(identityAdapter);
		identitySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
				certType = item.getVlaue();
				// The member password row is hidden for type "02" with a class above 5, or when
				// any certificate other than the first is chosen. It is shown only for the first
				// certificate.
				if("02".equals(cardTypeCode) && cardClass != null && Double.parseDouble(cardClass) > 5) {
					memberPwdLayout.setVisibility(View.GONE);
				} else if(position > 0) {
					memberPwdLayout.setVisibility(View.GONE);
				} else {
					memberPwdLayout.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		memberTexts = res.getStringArray(R.array.member_text);
		memberCodes = res.getStringArray(R.array.member_id);
		
		cardNoEdit = (EditText) findViewById(R.id.et_cardNo);
		limitEdit = (EditText) findViewById(R.id.et_limit);
		limitEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				// Calendar months are zero-based, as DatePickerDialog expects, so the dialog opens
				// on today's date.
				DatePickerDialog datePickerDialog = new DatePickerDialog(MyBarAddActivity.this, dateSetListener, c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();
				
			}
		});
		cvvEdit = (EditText) findViewById(R.id.et_cvv);
		nameEdit = (EditText) findViewById(R.id.et_name);
		identityNoEdit = (EditText) findViewById(R.id.et_identityNo);
		mobileNoEdit = (EditText) findViewById(R.id.et_mobileNo);
		userNameEdit = (EditText) findViewById(R.id.et_userName);
		userName2Edit = (EditText) findViewById(R.id.et_userName2);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		memberPwdEdit = (EditText) findViewById(R.id.et_merberPwd);
		phoneNumEdit = (EditText) findViewById(R.id.et_phoneNum);
		limitEdit = (EditText) findViewById(R.id.et_limit);
		
		vcnFaceSpinner = (Spinner) findViewById(R.id.sp_face1);
		vcnFaceNames = res.getStringArray(R.array.vcn_face);
		vcnFaceList = new ArrayList();
		for(int i = 0 , length = vcnFaceNames.length; i < length; i++){
			// Codes are "0" followed by i + 3: index 0 gives "03" and index 6 gives "09". Index 7
			// would give three characters, "010".
			SpinnerItem item = new SpinnerItem("0"+String.valueOf(i+3), vcnFaceNames[i]);
			vcnFaceList.add(item);
		}
		vcnFaceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, vcnFaceList);
		vcnFaceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vcnFaceSpinner.setAdapter(vcnFaceAdapter);
		vcnFaceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
				// The chosen code goes into creCardType, which manageCreCard sends as CreCardType.
				creCardType = item.getVlaue();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// With a login session, only the phone field is prefilled. Without one, queryBasicInfo
		// runs on its own thread under the activity lock, and its reply is not read here.
		if(ServiceUrls.loginSession!=null){
			phoneNumEdit.setText(ServiceUrls.loginSession.getPhoneNum());
		}else{
			new Thread() {
				public void run() {
					try {
						synchronized (MyBarAddActivity.this) {
							queryBasicInfo();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(submitClickListener);
		// Both outcomes call finish after starting the next screen, so this form is closed either
		// way. Failure passes only a Description extra.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					Intent intent = new Intent();
					intent.setClass(MyBarAddActivity.this, UserAccountActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("Index", 0);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
					break;
				case 1:
					Intent intentf = new Intent();
					intentf.setClass(MyBarAddActivity.this, MyBarFailActivity.class);
					Bundle bundlef = new Bundle();
					bundlef.putString("Description", "添加失败!");
					intentf.putExtras(bundlef);
					startActivity(intentf);
					finish();
					break;
				}
			}
		};
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			String type = extras.getString("type");
			String socialCardTitle = extras.getString("username");
			// When type "1" is passed, the card type is locked to the spinner's default selection,
			// and the passed username prefills the name field.
			if("1".equals(type)) {
				cardTypeSpinner.setEnabled(false);
				nameEdit.setText(socialCardTitle);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Only the first back press opens the confirm dialog; confirming finishes the form, and
        // cancelling keeps it. The super method is not called, and false is returned for every
        // key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) { 
        	showTwoButtonDialog(this, "信息未添加,确认退出?", "确定", "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProgress(MyBarAddActivity.this);
					finish();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProgress(MyBarAddActivity.this);
				}
			});
        } 
        return false; 
	}
}
