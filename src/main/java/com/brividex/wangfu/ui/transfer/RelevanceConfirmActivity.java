/*
 * Shows a bank-card payment confirmation and starts ServiceFeeQueryThread on itself. The card,
 * bank, account name, amount and bank code come from the launching intent. Both static request
 * builders work on the activity's own fields. Each one fills header values from AppConfig and the
 * logged-in account, writes the body as a hand-built XML string, and signs that string with a
 * digest over the XML, the salt and the key. It then rebuilds the same header and body as ordered
 * maps with the signature added, sends them through HttpSoapRequester and leaves the reply in
 * response. RelevanceConfirmHandler and TopUpClickListener are both handed this instance.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.model.ServiceFeeResponse;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.param.XmlUtil;

import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * <description> 银行卡支付确认页面 
 */
public class RelevanceConfirmActivity extends BaseActivity{
	
	EditText passwordInput;
	
//	加密因子	
	String signSalt;
	
	/**
	 * Reply text of the last request sent; it starts empty and is overwritten by whichever of
	 * queryServiceFee or submitDaiShou ran last.
	 */
	String response="";
//	标准金额	
	String payAmount;

	/**
	 * Copied from AppConfig at the start of each request method; it ends the digest input and also
	 * yields the key that encrypts the password.
	 */
	String signKey;
	
//	支付卡号
	String payCardNo;
	String busiCode;	
	/**
	 * The account's own card number, sent as cardNo in the fee query.
	 */
	String ownCardNo;
	
//	支付密码
	String payPassword;
	String pendingValue;
	//	首选账户标志
	String defaultAccFlag;
	
//	证件类型
	String idType;
//	证件号码
	String idNo;
//	子账户名称
	String bankAccName;	
//	子帐号
	String bankAccNo;
//	子帐号类型
	String bankAccType;
//	子帐号属性	
	String bankAccProp;
	/**
	 * Both are sent empty in the fee query; only the bank account number is filled there.
	 */
	String tranCardNo;
	String tranBankAccNo;
	
//	交易代码
	String tranCode;
//	交易流水号	
	String orderNo;
//	交易日期	
	String tradeDate;
	/**
	 * Account user number, filled only by submitDaiShou.
	 */
	String userNo;
	/**
	 * Taken from the BankCode extra; submitDaiShou replaces null with an empty string.
	 */
	String bankCode;
//	跟踪号
	String trackNo;
//	商户号
	String merNo;
//	终端号
	String termNo;
	
//	附加信息
	String summary;
	
	ServiceFeeResponse payModel;

    /**
     * Looked up in onCreate but given no text here.
     */
    TextView payView;
    
    RelevanceConfirmActivity activityRef;
    
    /**
     * A RelevanceConfirmHandler bound to this activity, created in onCreate before the fee thread
     * starts.
     */
    Handler handler;
	/**
	 * Built during field initialisation with a reference to this activity, before onCreate runs;
	 * onCreate attaches it to the confirm button.
	 */
	private View.OnClickListener confirmClickListener = new  TopUpClickListener(this);
	Button confirmButton;
	
    private Intent intent27 = null;
    private Bundle extras = null ;
    
	private TextView bankNameView;
	private TextView accountView;
	private TextView moneyView;
	private TextView komoneyView;
	
	private String bankName;	
	/**
	 * Card number from the BankCard extra; it is shown masked and is sent as bankAccNo in both
	 * requests.
	 */
	String bankCard;	
	
	// 查询手续费
	static void queryServiceFee(RelevanceConfirmActivity activity){
		// The pattern yyyyMMddHHmmss gives a 14-digit value used as both trackNo and reqTime, so
		// two queries within the same second share one track number.
		activity.trackNo=DateUtil.formatNow("yyyyMMddHHmmss");
		// Transaction code 8016 is the fee query code here and in TransferConfirmActivity; only
		// busiCode differs (8000 here, 8034 there).
		activity.tranCode="8016";
		activity.termNo=AppConfig.termNo;
		activity.merNo=AppConfig.merNo;
		activity.signKey=AppConfig.signKey;
		// account comes from BaseActivity; a null account throws at this line.
		activity.ownCardNo=activity.account.getCardNo();
		activity.bankAccNo=activity.bankCard;
		activity.tranCardNo="";
		activity.tranBankAccNo="";
		activity.busiCode="8000";
		// The amount is formatted once, and that one string goes into both the signed XML and the
		// body map, so the two cannot disagree.
		String amount=AmountUtil.format(activity.payAmount);
		activity.signSalt=AppConfig.signSalt;
		// The signature is computed over this exact string, while the header and body maps below
		// are what get sent. Element order and values here must therefore stay in step with those
		// maps.
		String xml=new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<qryServiceFee>")
				.append("<header>").append("<tranCode>"+activity.tranCode+"</tranCode>")
				.append("<termNo>"+activity.termNo+"</termNo>").append("<merNo>"+activity.merNo+"</merNo>")
				.append("<trackNo>"+activity.trackNo+"</trackNo>").append("<reqTime>"+activity.trackNo+"</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>"+activity.ownCardNo+"</cardNo>")
				.append("<bankAccNo>"+activity.bankAccNo+"</bankAccNo>")
				.append("<tranCardNo>"+activity.tranCardNo+"</tranCardNo>")
				.append("<tranBankAccNo>"+activity.tranBankAccNo+"</tranBankAccNo>")
				.append("<busiCode>"+activity.busiCode+"</busiCode>").append("<amount>"+amount+"</amount>")
				.append("</dataBody>").append("</qryServiceFee>").toString();
		// The digest input is the XML, then the salt, then the key, joined in that order with
		// UTF-8; changing the order or the encoding changes the signature.
		String sign=CryptoUtil.digest(xml+activity.signSalt+activity.signKey, "UTF-8");
		// LinkedHashMap keeps insertion order, so the elements come out in the same order as in
		// the signed string, with sign added last in the header.
		LinkedHashMap<String, Object> header=new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap<String, Object> body=new LinkedHashMap<>();
		body.put("cardNo", activity.ownCardNo);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("tranCardNo", activity.tranCardNo);
		body.put("tranBankAccNo", activity.tranBankAccNo);
		body.put("busiCode", activity.busiCode);
		body.put("amount", amount);
		LinkedHashMap<String, Object> request=new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", body);
		// The nested qryServiceFee document is passed as the single SOAP argument arg0.
		HashMap params=XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("qryServiceFee", request));
		// The returned text replaces response; whatever runs this method reads the reply from that
		// field.
		activity.response=new HttpSoapRequester().request("qryServiceFee", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	// 提交代收
	static void submitDaiShou(RelevanceConfirmActivity activity){
		// Same 14-digit timestamp scheme as the fee query, reused as both trackNo and reqTime.
		activity.trackNo=DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode="8000";
		activity.termNo=AppConfig.termNo;
		activity.merNo=AppConfig.merNo;
		activity.signKey=AppConfig.signKey;
		activity.payCardNo=activity.account.getCardNo();
		activity.userNo=activity.account.getUserNo();
		// Fixed values for this request: default account flag 1, account type 00, property 0, plus
		// empty summary, id type and id number.
		activity.defaultAccFlag="1";
		activity.bankAccType="00";
		activity.bankAccProp="0";
		activity.summary="";
		String amount=AmountUtil.format(activity.payAmount);
		activity.idType="";
		// Nulls become empty strings here. Otherwise string concatenation would write the text
		// null into the signed XML while the map held a real null.
		if(activity.bankCode==null){
			activity.bankCode="";
		}
		if(activity.bankCard==null){
			activity.bankCard="";
		}
		activity.idNo="";
		// The order number is the current epoch time in milliseconds, for example 1700000000000,
		// so two submits in the same millisecond get the same number.
		activity.orderNo=String.valueOf(System.currentTimeMillis());
		if(activity.bankAccName==null){
			activity.bankAccName="";
		}
		// The trade date uses only yyyyMMdd, eight digits.
		activity.tradeDate=DateUtil.formatNow("yyyyMMdd");
		// payPassword must already be set. Its bytes from CryptoUtil.toBytes are encrypted with a
		// key derived from signKey, then hex-encoded, and one hex string goes into both the XML
		// and the map. signKey is assigned above, so this line must stay after it.
		String encryptedPassword=CryptoUtil.toHex(CipherUtil.encrypt(CryptoUtil.toBytes(activity.payPassword), KeyUtil.getKey(activity.signKey)));
		String xml=new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayDaiShou>")
				.append("<header>").append("<tranCode>"+activity.tranCode+"</tranCode>")
				.append("<termNo>"+activity.termNo+"</termNo>").append("<merNo>"+activity.merNo+"</merNo>")
				.append("<trackNo>"+activity.trackNo+"</trackNo>").append("<reqTime>"+activity.trackNo+"</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>"+activity.payCardNo+"</cardNo>")
				.append("<payPass>"+encryptedPassword+"</payPass>").append("<userNo>"+activity.userNo+"</userNo>")
				.append("<defaultAccFlag>"+activity.defaultAccFlag+"</defaultAccFlag>")
				.append("<bankCode>"+activity.bankCode+"</bankCode>")
				.append("<bankAccType>"+activity.bankAccType+"</bankAccType>")
				.append("<bankAccProp>"+activity.bankAccProp+"</bankAccProp>")
				.append("<bankAccNo>"+activity.bankCard+"</bankAccNo>")
				.append("<bankAccName>"+activity.bankAccName+"</bankAccName>").append("<idType>"+activity.idType+"</idType>")
				.append("<idNo>"+activity.idNo+"</idNo>").append("<orderNo>"+activity.orderNo+"</orderNo>")
				.append("<amount>"+amount+"</amount>").append("<tradeDate>"+activity.tradeDate+"</tradeDate>")
				.append("<summary>"+activity.summary+"</summary>").append("</dataBody>").append("</epayDaiShou>")
				.toString();
		// The salt is assigned after the XML is built but before the digest, which is its only
		// use.
		activity.signSalt=AppConfig.signSalt;
		String sign=CryptoUtil.digest(xml+activity.signSalt+activity.signKey, "UTF-8");
		LinkedHashMap<String, Object> header=new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap<String, Object> body=new LinkedHashMap<>();
		body.put("cardNo", activity.payCardNo);
		body.put("payPass", encryptedPassword);
		body.put("userNo", activity.userNo);
		body.put("defaultAccFlag", activity.defaultAccFlag);
		body.put("bankCode", activity.bankCode);
		body.put("bankAccType", activity.bankAccType);
		body.put("bankAccProp", activity.bankAccProp);
		// The bankAccNo element carries bankCard, not the bankAccNo field.
		body.put("bankAccNo", activity.bankCard);
		body.put("bankAccName", activity.bankAccName);
		body.put("idType", activity.idType);
		body.put("idNo", activity.idNo);
		body.put("orderNo", activity.orderNo);
		body.put("amount", amount);
		body.put("tradeDate", activity.tradeDate);
		body.put("summary", activity.summary);
		LinkedHashMap<String, Object> request=new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", body);
		HashMap params=XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("epayDaiShou", request));
		// The SOAP operation is daiShou, while the root element is epayDaiShou.
		activity.response=new HttpSoapRequester().request("daiShou", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relevance_confirm);
		// activityRef aliases this for the handler and the fee thread.
		activityRef=this;
		payModel=new ServiceFeeResponse();

        intent27 = getIntent();     
        extras =intent27.getExtras(); 
        // Without extras, all five fields stay null, so the amount text below reads null followed
        // by the currency.
        if(extras!=null){
			bankCard = extras.getString("BankCard");
			bankName = extras.getString("BankName");
			bankAccName = extras.getString("BankAcc");
			payAmount = extras.getString("payAmount");
			bankCode = extras.getString("BankCode");
        }
//        确认为充值按钮
		confirmButton=(Button)this.findViewById(R.id.btn_confirm);

//		添加事件
		confirmButton.setOnClickListener(confirmClickListener);
		passwordInput=(EditText)this.findViewById(R.id.et_password);	
		
		handler=new RelevanceConfirmHandler(activityRef);
		
		bankNameView=(TextView)findViewById(R.id.tv_funds_bankName);
		accountView=(TextView)findViewById(R.id.tv_funds_account);
		payView=(TextView)findViewById(R.id.tv_funds_pay);
		moneyView=(TextView)findViewById(R.id.tv_funds_money);
		komoneyView=(TextView)findViewById(R.id.tv_funds_komoney);

		bankNameView.setText(bankName);
		// The masked form is for display only; the raw number stays in bankCard for the requests.
		accountView.setText(maskCardNumber(bankCard));
		// Only CNY, HKD and USD get amount texts; any other currency leaves both views at their
		// layout defaults. With payAmount 100.00 and CNY, moneyView reads 100.00 CNY, and
		// komoneyView shows 100.00 in colour #ea5604 followed by CNY.
		if("CNY".equals(account.getCurrency())){
			moneyView.setText(payAmount+" CNY");
			komoneyView.setText(Html.fromHtml("<font color=#ea5604>"+payAmount+"</font> CNY"));
		}else if("HKD".equals(account.getCurrency())){
			moneyView.setText(payAmount+" HKD");
			komoneyView.setText(Html.fromHtml("<font color=#ea5604>"+payAmount+"</font> HKD"));
		}else if("USD".equals(account.getCurrency())){
			moneyView.setText(payAmount+" USD");
			komoneyView.setText(Html.fromHtml("<font color=#ea5604>"+payAmount+"</font> USD"));
		}

// 进行费率获取
	    new ServiceFeeQueryThread(activityRef).start();
		
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
        // Only the first back event finishes with the slide-right animation; repeats from a held
        // key are ignored. False is returned for every key, so no key is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK  
                && event.getRepeatCount() == 0)  
        {  
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }  
        return false;
    }
}
