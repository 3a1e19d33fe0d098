/*
 * Card-swipe step of the quick-pay flow. onCreate shows the amount, sets the first reader status
 * and queries the account's bank card. The handler then drives the reader through preparePos,
 * requestWorkingKey or startPolling. Once a track is read, onCardRead renumbers IsPay for the
 * confirm screen, adds card, track and serial data, and passes all extras to one of two confirm
 * screens.
 */
package com.brividex.wangfu.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.KeyUtil;
import com.sunyard.PosReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 易刷刷卡：查询卡信息后连接刷卡器，读取磁道和刷卡器序列号，交给确认界面。
 * Extras in: Amount, PosType, IsPay ("7000".."7902") and the business extras, passed on as they are.
 */
public class GatheringPosActivity extends BaseActivity {
	/**
	 * Static handle to the live screen, replaced on every onCreate.
	 */
	public static GatheringPosActivity instance;

	Handler handler;
	PosReader posDevice = new PosReader();
	/** Set while GatheringPosPollThread connects; 292 then does not schedule its own recheck. */
	boolean polling;
	/** The business type (extra PosType). */
	int posState;
	/**
	 * Key bytes for the reader; empty until requestWorkingKey fills them.
	 */
	byte[] sendData = new byte[0];
	String cardData;
	String serialNo;
	List<String> cardList = new ArrayList<String>();

	private TextView statusView;

	/** IsPay business codes in the order of the confirm screens' isPay/payMode 1..6. */
	private static final List<String> PAY_CODES = Arrays.asList("7000", "7001", "7003", "7002", "7901", "7902");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_pos);
		instance = this;
		handler = new GatheringPosHandler(this);
		statusView = (TextView) findViewById(R.id.tv_posStatus);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			posState = extras.getInt("PosType");
			if (extras.getString("Amount") != null)
				((TextView) findViewById(R.id.tv_money)).setText("￥" + extras.getString("Amount"));
		}
		setPosStatus(0);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("acctId", account.getAcctId());
		params.put("bankCardNo", account.getCardNo());
		showLoadingDialog();
		ApiClient.queryBankCardInfo(params, new GatheringPosActivityCallback(this));
	}

	final void setPosStatus(int status) {
		// status indexes this array, so only 0 to 3 are valid and any other value throws.
		String[] texts = { "正在连接刷卡器…", "刷卡器已连接", "请刷卡", "读卡成功" };
		statusView.setText(texts[status]);
	}

	final void preparePos() {
		polling = true;
		// Clears the previous read so the next track and serial start from null.
		cardData = null;
		serialNo = null;
	}

	/** 商户账户先把终端工作密钥装入刷卡器，再开始读卡。 */
	final void requestWorkingKey() {
		sendData = KeyUtil.getKey(AppConfig.payTermKey);
		startPolling();
	}

	final void startPolling() {
		polling = false;
		handler.sendEmptyMessage(291);
	}

	/** 磁道已读出：换算交易码，带上卡号、磁道、序列号进入确认界面。 */
	final void onCardRead() {
		Bundle extras = getIntent().getExtras(); // a copy, or null
		if (extras == null)
			extras = new Bundle();
		// indexOf gives -1 for an unknown or missing code, so payMode 0 falls back to 1. For
		// example, "7003" sits at index 2 and becomes 3.
		int payMode = PAY_CODES.indexOf(extras.getString("IsPay")) + 1;
		extras.putInt("IsPay", payMode == 0 ? 1 : payMode);
		extras.putString("CardNo", cardData);
		extras.putString("Track", cardData);
		extras.putString("SerialNo", serialNo);
		// A track that contains '=' is flagged as a bank card.
		extras.putBoolean("IsBankCard", cardData.contains("="));
		// posType 50 and 296 go to GatheringConfirmComActivity; every other value goes to
		// GatheringConfirmActivity.
		Intent intent = new Intent(this, posState == 50 || posState == 296
				? GatheringConfirmComActivity.class : GatheringConfirmActivity.class);
		intent.putExtras(extras);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/** The reader's hex text up to the F padding nibble. */
	static String parseTrack(String hex) {
		// Example: "6217F000" becomes "6217", and text with no F comes back whole.
		int end = hex.indexOf('F');
		return end < 0 ? hex : hex.substring(0, end);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages such as 291, so nothing reaches the handler after the screen is
		// gone.
		handler.removeCallbacksAndMessages(null);
	}
}
