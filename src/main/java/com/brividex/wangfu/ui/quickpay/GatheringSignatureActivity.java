/*
 * Signature step after a quick-pay charge. onCreate reads the trade extras, adds a SignatureView
 * to the layout and shows the card number and amount; the OK and cancel buttons share one
 * GatheringSignatureClickListener. uploadSignature turns the drawing into Base64 PNG text and
 * hands it to SignatureUploadThread. That thread calls requestSetEasyPayInfo and posts the reply
 * to GatheringSignatureHandler.
 */
package com.brividex.wangfu.ui.quickpay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.view.SignatureView;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;

/**
 * 持卡人签名：签名上传(setEasyPayInfo)成功后进入交易凭证界面。
 */
public class GatheringSignatureActivity extends BaseActivity {
	/**
	 * Instance field, not static: it points back at this same object.
	 */
	public GatheringSignatureActivity instance;

	SignatureView signaturePad;
	Button okButton;
	Handler handler;
	boolean signatureSaved;

	String respCode;
	String tradeDate;
	String tranAccount;
	int posType;
	String cardNo;
	String amount;
	String orderNo;
	String tranCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_signature);
		instance = this;
		handler = new GatheringSignatureHandler(this);
		signaturePad = new SignatureView(this);
		((FrameLayout) findViewById(R.id.signatureLayout)).addView(signaturePad);
		okButton = (Button) findViewById(R.id.btn_easyOk);
		GatheringSignatureClickListener listener = new GatheringSignatureClickListener(this);
		okButton.setOnClickListener(listener);
		findViewById(R.id.btn_easyCancle).setOnClickListener(listener);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			respCode = extras.getString("RespCode");
			tradeDate = extras.getString("TradeDate");
			tranAccount = extras.getString("TranAccount");
			posType = extras.getInt("PosType");
			cardNo = extras.getString("CardNo");
			amount = extras.getString("Amount");
			// orderNo comes from the TradeNo extra and is later sent as OrderNo.
			orderNo = extras.getString("TradeNo");
			tranCode = extras.getString("TranCode");
		}
		((TextView) findViewById(R.id.tv_cardNo)).setText(cardNo);
		((TextView) findViewById(R.id.tv_money)).setText("￥" + amount);
	}

	final void setSignatureSaved(boolean saved) {
		signatureSaved = saved;
	}

	final void uploadSignature() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 does not change the bytes.
		signaturePad.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
		showLoadingDialog();
		// NO_WRAP keeps the Base64 text on one line, with no line breaks inside the XML field.
		new SignatureUploadThread(this, Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).start();
	}

	/** 上传签名，返回应答报文(失败为"")。 */
	static String requestSetEasyPayInfo(GatheringSignatureActivity activity, String signData) {
		// One timestamp serves as both PackId and ReqTime, so the two values are always equal
		// within a request.
		String packId = DateUtil.formatNow("yyyyMMddHHmmss");
		String reqTime = packId;
		String termNo = AppConfig.payTermNo;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("PackId", packId);
		// CardNo is the logged-in account's card number, not the cardNo extra shown on screen.
		params.put("CardNo", activity.account.getCardNo());
		params.put("OrderNo", activity.orderNo);
		params.put("TranCode", activity.tranCode);
		params.put("Amount", activity.amount);
		params.put("SignData", signData);
		params.put("TermNo", termNo);
		params.put("ReqTime", reqTime);
		// The MAC is a digest of these fields in this fixed order, followed by the terminal key.
		// SignData is left out, so reordering or changing the set of fields changes the MAC.
		params.put("Mac", CryptoUtil.digest(packId + activity.account.getCardNo() + activity.orderNo
				+ activity.tranCode + activity.amount + termNo + reqTime + AppConfig.payTermKey));
		// Blocking SOAP call, run on SignatureUploadThread. The XML built under root
		// SetEasyPayInfo travels as the single "data" entry.
		return new HttpSoapRequester().request("setEasyPayInfo",
				XmlUtil.singleEntryMap("data", XmlUtil.buildXml("SetEasyPayInfo", params)), ServiceType.APP, NetworkType.WAN);
	}
}
