/*
 * Shows a transfer confirmation and starts TransferServiceFeeThread on itself. The target account,
 * amount, remark, phone, user name and bank name come from the launching intent, and the balance
 * shown is ServiceUrls.limitAmount plus ServiceUrls.balance. queryServiceFee fills header and body
 * fields on the activity and signs a hand-built XML string with a digest over the XML, salt and
 * key. It then sends the same values as ordered maps with the signature and stores the reply in
 * response. The target account number is sent as tranCardNo with business code 8034. The phone row
 * and the yishua row get TransferNextClickListener and GatheringPosClickListener.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * <description> 转账确认
 */
public class TransferConfirmActivity extends BaseActivity {

/**
 * Alias of this, passed to TransferConfirmHandler.
 */
public TransferConfirmActivity self;

Handler handler;

/**
 * Reply text of the last fee query; empty until queryServiceFee stores one.
 */
String response="";
// 手续费
TextView costView;
/**
 * Looked up in onCreate but given no text here.
 */
TextView transferKomoneyView;

/// 转账卡
private TextView accountView;

/**
 * Target account from the Account extra; it is shown and sent as tranCardNo.
 */
String accountNo;

private TextView accountNameView;

/// 转账金额
private TextView amountView;

String fundsAmount;

/// 转账备注
private TextView remarkView;

String remark;


/// 手机号码
private LinearLayout remarkLayout;
private LinearLayout phoneConfirmLayout;
private RelativeLayout phoneLayout;
private TextView phoneNumView;

private RelativeLayout yishuaLayout;

private TextView komoneyView;

/**
 * Placeholder replaced in onCreate by the limit plus the balance, formatted to two decimals.
 */
String balance="0.00";

String phoneNum;
//* 户名
private TextView userNameView;

String userName;

String bankName;

String bankAccount;

// 手续费(分)与合计金额，由TransferConfirmHandler填入
String bankCode;
String bankBranch;

    
	private Intent intent28 = null;
    private Bundle extras = null ;
	
	/**
	 * Both listeners are built during field initialisation with a reference to this activity,
	 * before onCreate runs.
	 */
	private View.OnClickListener phoneClickListener = new  TransferNextClickListener(this);
	private View.OnClickListener yishuaClickListener = new  GatheringPosClickListener(this);
	
	String timestamp;
	
//	交易代码
	String tranCode;
//	商户号	
	String merNo;

//	终端号
	String termNo;
	
	String cardNo;
	
	String bankAccNo;
	String signKey;
	
//	加密因子	
	String signSalt;

	String busiCode;
//	子帐号
	String tranBankAccNo;
//	子卡号	
	String tranCardNo;

	// 查询手续费
	static void queryServiceFee(TransferConfirmActivity activity){
		activity.termNo=AppConfig.termNo;
		// A 14-digit yyyyMMddHHmmss value used as both trackNo and reqTime, so queries within the
		// same second share one track number.
		activity.timestamp=DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode="8016";
		activity.merNo=AppConfig.merNo;
		activity.signKey=AppConfig.signKey;
		activity.cardNo=activity.account.getCardNo();
		// The own bank account is sent empty; the transfer target goes in tranCardNo instead.
		activity.bankAccNo="";
		// If the extras were missing, accountNo is null. The XML string then contains the text
		// null, while the map holds a real null.
		activity.tranCardNo=activity.accountNo;
		activity.tranBankAccNo="";
		// Business code 8034 is what sets this fee query apart from the card payment one, which
		// uses 8000.
		activity.busiCode="8034";
		activity.signSalt=AppConfig.signSalt;
		// fundsAmount is formatted once, and that one string goes into both the signed XML and the
		// body map.
		String amount=AmountUtil.format(activity.fundsAmount);
		// The signature covers this exact string, while the maps below are what get sent, so the
		// element order and values here must stay in step with them.
		String xml=new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<qryServiceFee>")
				.append("<header>").append("<tranCode>"+activity.tranCode+"</tranCode>")
				.append("<termNo>"+activity.termNo+"</termNo>").append("<merNo>"+activity.merNo+"</merNo>")
				.append("<trackNo>"+activity.timestamp+"</trackNo>").append("<reqTime>"+activity.timestamp+"</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>"+activity.cardNo+"</cardNo>")
				.append("<bankAccNo>"+activity.bankAccNo+"</bankAccNo>")
				.append("<tranCardNo>"+activity.tranCardNo+"</tranCardNo>")
				.append("<tranBankAccNo>"+activity.tranBankAccNo+"</tranBankAccNo>")
				.append("<busiCode>"+activity.busiCode+"</busiCode>").append("<amount>"+amount+"</amount>")
				.append("</dataBody>").append("</qryServiceFee>").toString();
		// The digest input is the XML, then the salt, then the key, joined in that order with
		// UTF-8.
		String sign=CryptoUtil.digest(xml+activity.signSalt+activity.signKey, "UTF-8");
		// LinkedHashMap keeps insertion order, so the elements come out in the signed order, with
		// sign added last in the header.
		LinkedHashMap<String, Object> header=new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.timestamp);
		header.put("reqTime", activity.timestamp);
		header.put("sign", sign);
		LinkedHashMap<String, Object> body=new LinkedHashMap<>();
		body.put("cardNo", activity.cardNo);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("tranCardNo", activity.tranCardNo);
		body.put("tranBankAccNo", activity.tranBankAccNo);
		body.put("busiCode", activity.busiCode);
		body.put("amount", amount);
		LinkedHashMap<String, Object> request=new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", body);
		HashMap params=XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("qryServiceFee", request));
		// The returned text replaces response, where whatever runs this method reads it.
		activity.response=new HttpSoapRequester().request("qryServiceFee", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_transfer_confirm);
		self=this;
		
		accountView=(TextView)findViewById(R.id.tv_account);
		amountView=(TextView)findViewById(R.id.tv_amount);
		remarkView=(TextView)findViewById(R.id.tv_remark);
		userNameView=(TextView)findViewById(R.id.tv_userName);
		accountNameView=(TextView)findViewById(R.id.tv_account_name);
		costView=(TextView)findViewById(R.id.tv_cost);
		komoneyView=(TextView)findViewById(R.id.tv_funds_komoney);
		transferKomoneyView=(TextView)findViewById(R.id.tv_transfer_komoney);
		
		phoneLayout=(RelativeLayout)findViewById(R.id.rl_phone);
		yishuaLayout=(RelativeLayout)findViewById(R.id.rl_yishua);
		remarkLayout=(LinearLayout)findViewById(R.id.ly_bank_remark);
		phoneConfirmLayout=(LinearLayout)findViewById(R.id.ly_confirm_phone);
		phoneNumView=(TextView)findViewById(R.id.tv_phoneNum);
		
		// The handler is created before the fee thread starts at the end of onCreate.
		handler=new TransferConfirmHandler(self);
		
		// The balance shown is the limit plus the balance: 500 and 1234.5 give 1734.50. A null or
		// non-numeric string in either makes parseDouble throw.
		double b=Double.parseDouble(ServiceUrls.limitAmount)+Double.parseDouble(ServiceUrls.balance);
		DecimalFormat d=AmountUtil.decimalFormat("0.00");
        balance = d.format((double)b/(double)1);		
		// Only CNY, HKD and USD get a balance text; any other currency leaves the view at its
		// layout default.
		if("CNY".equals(account.getCurrency())){
			komoneyView.setText(Html.fromHtml("余额"+"<font color=#ea5604>"+balance+"</font> CNY"));
		}else if("HKD".equals(account.getCurrency())){
			komoneyView.setText(Html.fromHtml("余额"+"<font color=#ea5604>"+balance+"</font> HKD"));
		}else if("USD".equals(account.getCurrency())){
			komoneyView.setText(Html.fromHtml("余额"+"<font color=#ea5604>"+balance+"</font> USD"));
		}
	    // Account type 3 hides the yishua row, though its listener is still attached below; a null
	    // account type throws here.
	    if(account.getAccountType().equals("3")){
	    	yishuaLayout.setVisibility(View.GONE);
	    }
		
		phoneLayout.setOnClickListener(phoneClickListener);
		yishuaLayout.setOnClickListener(yishuaClickListener);
		
        intent28 = getIntent();     
        extras =intent28.getExtras(); 
        // Without extras, the fields stay null and the text views keep their layout content.
        if(extras!=null){
            accountNo = extras.getString("Account");
            fundsAmount = extras.getString("FundsAmount");
            remark = extras.getString("Remark");
            phoneNum = extras.getString("PhoneNum");
            userName = extras.getString("UserName");
            bankName = extras.getString("BankName");
            bankAccount = extras.getString("BankAccount");
    		accountView.setText(accountNo);
    		accountNameView.setText(bankName);
    		if("CNY".equals(account.getCurrency())){
    		    amountView.setText(fundsAmount+" CNY");
    		}else if("HKD".equals(account.getCurrency())){
    		    amountView.setText(fundsAmount+" HKD");
    		}else if("USD".equals(account.getCurrency())){
    		    amountView.setText(fundsAmount+" USD");
    		}
    		
    		// phoneNum is trimmed first, so a blank number keeps the row hidden; a missing
    		// PhoneNum extra makes trim throw.
    		if(!phoneNum.trim().equals("")){
    			phoneConfirmLayout.setVisibility(View.VISIBLE);
    			phoneNumView.setText(phoneNum);
    		}
    		
    		// The remark is compared without trimming, so a whitespace-only remark still shows the
    		// row; a missing Remark extra throws.
    		if(!remark.equals("")){
    			remarkView.setText(remark);
    			remarkLayout.setVisibility(View.VISIBLE);
    		}
    		// A null userName passes this check and is passed to setText as is.
    		if(!"".equals(userName)){
    			userNameView.setText(userName);
    		}
        }
	    // 进行费率获取
        new TransferServiceFeeThread(this).start();
     	 
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
        // Only the first back event finishes with the slide-right animation; every key returns
        // false, so none is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK  
                && event.getRepeatCount() == 0)  
        {  
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }  
        return false;  
    }
	
}
