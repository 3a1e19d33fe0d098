/*
 * Shows a QQ recharge screen where the user enters a QQ number and picks a face value from a
 * spinner. onCreate takes bizType from the account type when an account exists. It then either
 * sends a signed "getTerminalCardType" request through RequestTask with QQPayProductHandler, or,
 * when GlobalApplication holds a pay callback, shows a loading dialog and starts QQPayLoadThread.
 * Choosing a face value updates the price label and selectedPrice, and the pay button passes
 * control to QQPayNextClickListener. The static instance lets other classes reach the live screen.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypeInfo;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * QQ充值Activity
 */
public class QQPayActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	private TextView faceView; //面额标签
    EditText qqNumInput; //QQ号输入框
    
    private Button payButton;
    List faceList = new ArrayList();
    ArrayAdapter faceAdapter;
    Spinner faceSpinner;
    
    TerminalCardTypeInfo payMethods;

    
    Handler handler;
    private String requestTime;
    private String storeNo; //商户号
    private String terminalNo; //终端号
    private String password; //终端密钥
    /**
     * Defaults to "1" and is replaced by the account type when an account is present.
     */
    private String bizType = "1";
    
	/**
	 * Set in each onCreate, so it refers to the most recently created screen.
	 */
	public static QQPayActivity instance;
	
	/**
	 * Holds "code-label" for the current spinner item, for example code "10" with label "10Q币"
	 * gives "10-10Q币".
	 */
	String selectedPrice;
	String selectedFace;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_qq);
		this.instance = this;
		payMethods = new TerminalCardTypeInfo();
		
		faceView = (TextView)this.findViewById(R.id.tv_face);
		qqNumInput = (EditText)this.findViewById(R.id.et_qqNum);
		
		faceSpinner = (Spinner) findViewById(R.id.sp_face);
		faceSpinner.setOnItemSelectedListener(this);
		payButton = (Button)this.findViewById(R.id.btn_pay);
		// payClickListener is a field initializer, so it runs during construction and is already
		// set when onCreate uses it here.
		payButton.setOnClickListener(this.payClickListener);
		
    	handler = new QQPaySpinnerHandler(this);

    	if(account!=null){
        	bizType = account.getAccountType();                 //得到账号的类型
        }
    	// Without a pay callback the card types are fetched directly. Otherwise the loading dialog
    	// is shown and QQPayLoadThread runs on its own thread.
    	if (GlobalApplication.getInstance().getPayCallback() == null) {
			storeNo = EnvConfig.orderCode; //商户号
			terminalNo = EnvConfig.terminalId; //终端号
			password = EnvConfig.terminalKey; //终端密钥
            requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
            // The sign covers storeNo, terminalNo, requestTime and the terminal key, concatenated
            // in that order.
            String sign = CryptoUtil.digest(storeNo+terminalNo+requestTime+
		    		password);
		    
		    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    	params.put("storeNo", storeNo);
	    	params.put("terminalNo", terminalNo);
		    params.put("requestTime", requestTime);
			params.put("sign", sign);
			
	    	// Reads back the instance assigned at the start of onCreate, so it is this same
	    	// screen.
	    	QQPayActivity activity = QQPayActivity.instance;
	    	QQPayProductHandler productHandler = new QQPayProductHandler(this);
			HashMap<String, String> reqParams = XmlUtil.singleEntryMap("requestXml", 
					     XmlUtil.buildXml("getTerminalCardType", params));
			RequestTask task = new RequestTask("getTerminalCardType", reqParams, ServiceType.IPHONE, NetworkType.WAN,
			     activity, productHandler, "正在获取充值列表...请稍候", true);
			task.execute();	
        } else {
        	this.showCancelableLoadingDialog(false);
        	new QQPayLoadThread(this).start();
        }
	}
	
	//充值按钮事件监听器
	private View.OnClickListener payClickListener = new QQPayNextClickListener(this);
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		switch(parent.getId()){
		case R.id.sp_face:
			// The item is taken from the spinner rather than the position argument. With no item,
			// content stays empty and selectedPrice keeps its previous value.
			SpinnerItem selected = (SpinnerItem) faceSpinner.getSelectedItem();
			String content = "";
			if(selected!=null){  
				content = selected.getLabel();
    			selectedPrice = selected.getCode()+"-"+content;
			}
			// The label is lower-cased before the replacement, so "10Q币" becomes "10.0元" and the
			// label reads "价格:10.0元".
			content = content.toLowerCase().replace("q币", ".0元");
			
			faceView.setText("价格:"+content);
			break;
		}
	}

	
	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	

		// Same back handling as the phone screen: the first back press closes the screen with a
		// right-slide animation, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

}
