/*
 * Shows a cross-border remittance from the intent extras and, on submit, starts a
 * ForeignConfirmThread to ask the server for the fee. The raw queryRate reply is kept in
 * requestResult, and ForeignConfirmHandler reads that field when message code 3 arrives. With
 * Result 0000, every incoming extra plus ServiceFee, taken from RateFee, goes on to
 * TransferForeignPasswordActivity. Any other result shows ErrMsg.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.ParamParser;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 跨境汇款确认: shows the remittance, asks the server for the fee (queryRate), then opens the pay
 * password screen with the fee as ServiceFee.
 */
public class TransferForeignConfirmActivity extends BaseActivity implements View.OnClickListener {

	Bundle extras;
	/**
	 * An empty string is what the handler treats as no reply; each request overwrites it.
	 */
	String requestResult = "";
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler handler = new ForeignConfirmHandler(this);

	/** Runs on ForeignConfirmThread: the fee query of the application, reply in requestResult. */
	void requestTransApply() {
		LinkedHashMap data = new LinkedHashMap();
		data.put("userNo", account.getUserNo());
		data.put("amount", extras.getString("Amount"));
		HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("queryRate", data));
		requestResult = new HttpSoapRequester().request("queryRate", params, ServiceType.APP, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_confirm);
		extras = getIntent().getExtras();
		((TextView) findViewById(R.id.tv_account)).setText(extras.getString("Account"));
		((TextView) findViewById(R.id.tv_name)).setText(extras.getString("UserName"));
		// the amount is debited in the card's currency; CionType is the currency the payee receives
		((TextView) findViewById(R.id.tv_amount)).setText(extras.getString("Amount") + " " + account.getCurrency() + "（收款币种 "
				+ extras.getString("CionType") + "）");
		((TextView) findViewById(R.id.tv_type)).setText(extras.getString("UseKinds"));
		((TextView) findViewById(R.id.tv_remark)).setText(extras.getString("Remark"));
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		showLoadingDialog();
		// The loading dialog opens before the thread starts and is dismissed by the handler
		// whatever message arrives; each tap starts one more thread.
		new ForeignConfirmThread(this).start();
	}

	static final class ForeignConfirmHandler extends Handler {
		final TransferForeignConfirmActivity activity;

		ForeignConfirmHandler(TransferForeignConfirmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			activity.dismissLoadingDialog();
			// The dialog is already dismissed, so any code other than 3 ends silently.
			if (msg.what != 3)
				return;
			if ("".equals(activity.requestResult)) {
				activity.showShortToast("网络异常");
				return;
			}
			HashMap reply = ParamParser.parse(activity.requestResult);
			if (!"0000".equals(reply.get("Result"))) {
				activity.showShortToast((String) reply.get("ErrMsg"));
				return;
			}
			Intent intent = new Intent(activity, TransferForeignPasswordActivity.class);
			// All extras are copied forward so the password screen receives Account, Amount,
			// CionType and the rest unchanged.
			intent.putExtras(activity.extras);
			intent.putExtra("ServiceFee", (String) reply.get("RateFee"));
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
