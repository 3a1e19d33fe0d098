/*
 * Lets the user change the monthly limit of a supplementary card that is linked to the signed-in
 * account's main card. onCreate shows the supplementary card number and holder name passed in by
 * the caller. save(View) reads the pay password and new limit, builds a signed request and sends
 * it to the procService interface. The signature is a digest of a hand-assembled XML string plus
 * the merchant key. The same values are then sent as nested maps that XmlUtil turns into XML, and
 * ModifyLimitCallback receives the reply.
 */
package com.brividex.wangfu.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.net.ServiceType;
import pay.config.PayConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 附属卡限额修改
 * 
 */
public class SupplementaryModifyActivity extends BaseActivity {
	/**
	 * Supplementary card number from the launching intent; it is sent as additional_card_no.
	 */
	private String cardNo;
	private String userName;
	/**
	 * Raw inputs read in save; only a digest of the password is ever placed in the request.
	 */
	private String password;
	private String monthQuota;

	/**
	 * Starts target through the base class with no extras.
	 */
	void goToActivity(Class<?> target) {
		startActivityWithExtras(target, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_modify);
		// The launching intent must carry extras holding cardno and username, because getExtras()
		// is dereferenced without a null check.
		this.cardNo = getIntent().getExtras().getString("cardno");
		this.userName = getIntent().getExtras().getString("username");
		((TextView) findViewById(R.id.tv_account_name)).setText(userName);
		((TextView) findViewById(R.id.tv_account)).setText(cardNo);
	}

	public void save(View v) {
		// The dialog is shown before the request is built, so it covers the whole send.
		showLoadingDialog();
		password = ((EditText) findViewById(R.id.et_passwd)).getText().toString();
		monthQuota = ((EditText) findViewById(R.id.et_month_quota)).getText().toString();

		String packId = String.valueOf(System.currentTimeMillis());
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");

		String termNo = PayConfig.merchantId;
		String merchantKey = PayConfig.merchantKey;

		// 3350 serves as both procCode in the header and interface_code in the body.
		final int FUNCODE = 3350;
		String passwd = CryptoUtil.digest(password);
		
		// 被加密串中各元素如下所示
		String header_packId = "<packId>" + packId + "</packId>";
		String header_termNo = "<termNo>" + termNo + "</termNo>";
		String header_procCode = "<procCode>" + FUNCODE + "</procCode>";
		String header_reqTime = "<reqTime>" + reqTime + "</reqTime>";
		String body_interface_code = "<interface_code>" + FUNCODE + "</interface_code>";
		String body_terminal_no = "<terminal_no>" + termNo + "</terminal_no>";
		String body_additional_card_no = "<additional_card_no>" + cardNo + "</additional_card_no>";
		// The main card number comes from the base activity's signed-in account, not from the
		// intent.
		String body_main_card_no = "<main_card_no>" + account.getCardNo() + "</main_card_no>";
		String body_month_quota = "<month_quota>" + monthQuota + "</month_quota>";
		String body_main_card_pay_passwd = "<main_card_pay_passwd>" + passwd + "</main_card_pay_passwd>";
		
		String body_additional_card_pay_pwd = "<additional_card_pay_pwd>" + "" + "</additional_card_pay_pwd>";
		

		// This string is only used as input to the signature; its body elements follow the same
		// order in which the dataBody map below is filled.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<procService>"
		// header
				+ "<header>" + header_packId + header_termNo + header_procCode + header_reqTime + "</header>"
				// body
				+ "<dataBody>" + body_interface_code + body_terminal_no + body_additional_card_no + body_main_card_no
				+ body_month_quota + "<sf_type>1</sf_type>" + "<app_opno></app_opno>" + body_main_card_pay_passwd
				+ body_additional_card_pay_pwd + "<hk_type></hk_type>" + "<requester>1</requester>" + "<OPT_TYPE>3</OPT_TYPE>"
				+ "</dataBody>" + "</procService>";

		// 此密钥用于做验签操作
		String pingStr = xml + merchantKey;
		// The mac is the UTF-8 digest of xml + merchantKey, so the key itself is never sent, only
		// the digest.
		String mac = CryptoUtil.digest(pingStr, "UTF-8");
		
		// LinkedHashMap keeps insertion order, so the header serializes as packId, termNo,
		// procCode, reqTime, then mac.
		LinkedHashMap header = new LinkedHashMap();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", String.valueOf(FUNCODE));
		header.put("reqTime", reqTime);
		header.put("mac", mac);
		

		LinkedHashMap dataBody = new LinkedHashMap();
		dataBody.put("interface_code",String.valueOf(FUNCODE));
		dataBody.put("terminal_no",termNo);
		dataBody.put("additional_card_no",cardNo);
		dataBody.put("main_card_no",account.getCardNo());
		dataBody.put("month_quota",monthQuota);
		dataBody.put("sf_type","1");
		dataBody.put("app_opno","");
		dataBody.put("main_card_pay_passwd",passwd);		
		dataBody.put("additional_card_pay_pwd","");
		dataBody.put("hk_type","");
		dataBody.put("requester","1");
		dataBody.put("OPT_TYPE","3");

		LinkedHashMap data = new LinkedHashMap();
		data.put("header",header);
		data.put("dataBody",dataBody);
		
		// The two maps become children of a procService root, and the resulting XML is posted as
		// the single parameter named data.
		HashMap<String, Object> content = XmlUtil.singleEntryMap("data", XmlUtil.buildNestedXml("procService", data));
		ApiClient request = new ApiClient();
		// Sent on the UPMS service; ModifyLimitCallback gets the reply along with a reference to
		// this activity.
		request.send("procService",content, ServiceType.UPMS,new ModifyLimitCallback(SupplementaryModifyActivity.this));
	}
}
