/*
 * Lists the user's saved transfer payees and routes a tapped payee to the matching transfer
 * screen, passing the payee's phone number, name and account number. A "CardType" extra switches
 * the screen into picking mode: when present, the tapped payee is returned to the caller and the
 * bottom bar is hidden; when absent, the transfer screen is opened and the bottom bar is shown.
 * Loading runs on LoadTransferRecordsThread after a loading dialog is shown, and updateBankAccount
 * sends a bank-account operation whose reply is left in response.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.TransferAdapter;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.model.SignInfo;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.TransferGlobalActivity;
import com.brividex.wangfu.ui.user.TransferTabActivity;
import com.brividex.wangfu.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TransferPersonActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	TransferPersonActivity selfActivity;
	private Button bankCardButton;
	private Button globalCastButton;
	Handler			   handler;
	ListView		   listView;
	TransferAdapter 	adapter;
	List			   payees;
	LinearLayout		transactionLayout;
	String  			response = "";
	List				recentTransfers = new ArrayList();
	String				cardType="";

	// 提交收款银行账户操作
	static void updateBankAccount(TransferPersonActivity activity, String operType, String cardType, String bankAccNo) {
		// Without a logged-in account nothing is sent and response is unchanged.
		if (activity.account != null) {
			String reqTime = com.brividex.wangfu.util.DateUtil.formatNow("yyyyMMddHHmmss");
			String termNo = com.brividex.wangfu.config.EnvConfig.merchantId;
			String acctId = activity.account.getAcctId();
			String key = com.brividex.wangfu.config.EnvConfig.merchantKey;
			// The pack id is the same timestamp string as reqTime.
			String packId = String.valueOf(reqTime);
			// The digest input follows the params order (PackId, AcctId, OperType, CardType,
			// BankAccNo), then three empty strings for name, bank code and mobile number, then
			// TermNo, ReqTime and finally merchantKey, which is not sent.
			String macData = com.brividex.wangfu.util.CryptoUtil.digest(new StringBuilder(packId).append(acctId)
					.append(operType).append(cardType).append(bankAccNo).append("").append("").append("")
					.append(termNo).append(reqTime).append(key).toString());
			LinkedHashMap params = new LinkedHashMap();
			params.put("PackId", packId);
			params.put("AcctId", acctId);
			// Unlike the fixed "2" in TransferConfirmCodeActivity, the caller chooses the
			// operation type here.
			params.put("OperType", operType);
			params.put("CardType", cardType);
			params.put("BankAccNo", bankAccNo);
			params.put("BankAccName", "");
			params.put("BankCode", "");
			params.put("MobileNo", "");
			params.put("TermNo", termNo);
			params.put("ReqTime", reqTime);
			params.put("Mac", macData);
			HashMap request = com.brividex.wangfu.param.XmlUtil.singleEntryMap("data",
					com.brividex.wangfu.param.XmlUtil.buildXml("EpayBankAccInfo", params));
			// The reply string from the APP service replaces response.
			activity.response = new com.brividex.wangfu.net.HttpSoapRequester().request("epayBankAccInfo", request,
					com.brividex.wangfu.net.ServiceType.APP, com.brividex.wangfu.net.NetworkType.WAN);
		}
	}

@Override
protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.transfer_person);

    selfActivity = this;

	Intent intent = getIntent();

	Bundle extras = intent.getExtras();

	if(null!=extras){

		// cardType keeps its initial "" when the intent has no extras, which leaves the screen in
		// normal mode.
		cardType = extras.getString("CardType");

	}
	listView  				= (ListView) findViewById(R.id.lvList);

	transactionLayout 		= (LinearLayout)findViewById(R.id.ly_jiaoyi);

	bankCardButton = (Button) findViewById(R.id.btn_bankcard);
	globalCastButton = (Button) findViewById(R.id.btn_globalcast);


	handler  				= new TransferPersonHandler(this);

    listView.setOnItemClickListener(this);

    // Long presses go to a separate TransferPersonLongClickListener bound to this activity.
    listView.setOnItemLongClickListener(longClickListener);

	bankCardButton.setOnClickListener(tabClickListener2);
	globalCastButton.setOnClickListener(tabClickListener2);

    // The loading dialog is shown before the loader thread starts, so it is already up while
    // records load.
    this.showLoadingDialog();

    new LoadTransferRecordsThread(this).start();
}

	/**
	 * Field initialisers run during construction, before onCreate, so this listener exists by the
	 * time onCreate assigns it to the buttons.
	 */
	View.OnClickListener tabClickListener2= new TransferPersonClickListener(this);

@Override
public void onItemClick(AdapterView parent, View v, int i, long id) {

	// The tapped position is used directly as an index into payees.
	SignInfo signInfo = (SignInfo)payees.get(i);
	com.brividex.wangfu.util.DialogUtil.dismiss();

	Intent intent = new Intent();

	Bundle bundle = new Bundle();

	bundle.putString("PhoneNum",signInfo.getPhoneNum());
	bundle.putString("AccName",signInfo.getAccName());
	bundle.putString("AccNo",signInfo.getAccNo());
	
	// Card type "3" leads to the global transfer screen. "2" uses a fixed bank name. Anything else
	// is a bank-card transfer.
	if(signInfo.getCardType().equals("3")){
		intent.setClass(selfActivity, TransferGlobalActivity.class);

	}else if(signInfo.getCardType().equals("2")){
			
		intent.setClass(selfActivity, TransferTabActivity.class);
		bundle.putString("BankName","易票联支付");
	}else{
		// Only bank-card payees need a CNY account; for other currencies a toast is shown and
		// nothing opens.
		if(!"CNY".equals(GlobalApplication.getInstance().getUserInfo().getCurrency())){
			showShortToast("您的账户币种暂时不支持该业务");
			return ;
		}
		intent.setClass(selfActivity, TransferTabActivity.class);
		// The bank name shown on the next screen is looked up from the payee's bank code.
		bundle.putString("BankName", com.brividex.wangfu.config.BankNames.bankNameFromCode(signInfo.getBankCode()));
	}
	intent.putExtras(bundle);

	// In picking mode the payee extras go back to the caller with result code 1 and this screen
	// closes; otherwise the transfer screen opens on top of this one.
	if(!cardType.equals("")){
		TransferPersonActivity.this.setResult(1,intent);		
		finish();
	}else{
		startActivity(intent);
	}
	// The same left-push animation is used whether the screen returns a result or opens another
	// screen.
	overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

}

@Override
protected void onResume() {
	
	super.onResume();
	// Checked on every resume, so the bottom bar's visibility always follows the cardType received
	// in onCreate.
	View ly_bottom = findViewById(R.id.ly_bottom);
		//CardType 为空时显示底部栏
		if(StringUtil.isEmpty(cardType)){
			ly_bottom.setVisibility(View.VISIBLE);
	
		}else{
			ly_bottom.setVisibility(View.GONE);
		}	
}


AdapterView.OnItemLongClickListener longClickListener = new TransferPersonLongClickListener(this);

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {

	boolean done = false;

	// Only the first back press closes the screen, and only that case returns true to mark the key
	// as consumed.
	if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){

		finish();
		
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

		done = true;

	}

	return done;

}

	}
