/*
 * Shows the current user's card number as text, bar code and QR code, and opens a full-screen
 * ZoomCodeActivity when either code is tapped. scheduleRefresh posts message 1 to QRCodeHandler
 * after three seconds, and queryPayOrder sends the pending-order query with
 * PendingPaymentCallback. The needsRefresh flag decides whether onResume schedules another round.
 * The card number is published in the static ServiceUrls.customerId only while NFC is present and
 * enabled; otherwise, and on destroy, it is cleared.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.OrderInfo2;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CodeImageUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.LinkedHashMap;

import com.brividex.wangfu.net.api.ApiClient;

/**
 * 二维码生成类
 * 
 */
public class QRCodeActivity extends BaseActivity implements View.OnClickListener {
	/** 当前用户信息 */
	OrderInfo2 userInfo;
	String cardNo = ""; // 银行卡号

    private TextView barCodeText; // 显示格式化后的卡号

    private ImageView barCodeImage; // 显示条形码

    private ImageView qrCodeImage; // 显示二维码

    String barCodeContent;

    String qrCodeContent;

    String nfcContent;

    /**
     * Set through setNeedsRefresh or by onDestroy; onResume clears it and schedules one refresh,
     * so each set leads to at most one new delayed message.
     */
    boolean needsRefresh = false; // 刷新标志：默认不用刷新

    /**
     * Created for each activity with a reference to it, and receives the delayed messages from
     * scheduleRefresh.
     */
    private Handler refreshHandler = new QRCodeHandler(this); // 刷新任务相关消息处理


	/**
	 * 以当前卡号发起查询请求
	 */
	static void queryPayOrder(QRCodeActivity activity) {
		// The query carries only the user's card number; the transaction card field is always
		// empty here.
		LinkedHashMap map = new LinkedHashMap<String, String>();
		map.put("cardNo", activity.cardNo);
		map.put("tranCardNo", "");
		ApiClient.queryPayOrder(map, new PendingPaymentCallback(activity));
	}

	static void setNeedsRefresh(QRCodeActivity activity) {
		activity.needsRefresh = true;
	}

	/**
	 * 延迟发送刷新消息
	 */
	public final void scheduleRefresh() {
		Message message = new Message();
		// what = 1 is the code the handler receives, delivered 3000 ms later, for example three
		// seconds after onCreate.
		message.what = 1;
		refreshHandler.sendMessageDelayed(message, 3000L);
	}

    @Override
    public void onClick(View v) {
        Intent intent = null;
		switch (v.getId()) {
		case R.id.barCodeLayout:
			intent = new Intent(QRCodeActivity.this,
					ZoomCodeActivity.class);
			intent.putExtra("islandscape", true);
			startActivity(intent);
			break;
		case R.id.qrCodeLayout:
			intent = new Intent(QRCodeActivity.this,
					ZoomCodeActivity.class);
			intent.putExtra("islandscape", false);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);

		/* 当前用户信息 */
		userInfo = ((GlobalApplication) getApplication()).getUserInfo();
		cardNo = userInfo.getCardNo();
        barCodeText = (TextView) findViewById(R.id.barCodeTv);
        barCodeImage = (ImageView) findViewById(R.id.barCodeIv);
        qrCodeImage = (ImageView) findViewById(R.id.qrCodeIv);

		// All three views use the same card number that ZoomCodeActivity reads again from the
		// application, so the enlarged codes match.
		barCodeText.setText(formatCardNumber(cardNo));
        // Both codes share one try, so if the bar code throws, the QR code is not built either;
        // DialogUtil.log is called and the screen continues.
        try {
            barCodeImage.setImageBitmap(CodeImageUtil.createBarCode(cardNo));
            qrCodeImage.setImageBitmap(CodeImageUtil.createQrCode(cardNo));
        } catch (WriterException e1) {
            DialogUtil.log();
        }
		findViewById(R.id.barCodeLayout).setOnClickListener(this);
		findViewById(R.id.qrCodeLayout).setOnClickListener(this);

		/* 先隐藏NFC区域 */
		findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);

		// The only refresh scheduled at creation: needsRefresh starts false, so the onResume after
		// onCreate adds no second one.
		scheduleRefresh();
		// Android 4.4 及以上才检查NFC
		if (Build.VERSION.SDK_INT >= 19) {
			// With no adapter or an API level below 19, the area stays hidden and customerId is
			// blanked, so no old card number is left in the shared static.
			if (NfcAdapter.getDefaultAdapter(this) != null) {
				if (NfcAdapter.getDefaultAdapter(this).isEnabled()) {
					// NFC功能开启
					findViewById(R.id.nfcLayout).setVisibility(View.VISIBLE);
					ServiceUrls.customerId = userInfo.getCardNo();
				} else {
					// NFC功能没有开启
					findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);
					ServiceUrls.customerId = "";
					// NFC exists but is off, so the user is asked whether to turn it on; the
					// answer goes to WirelessSettingsClickListener or ReloadClickListener.
					showTwoButtonDialog(QRCodeActivity.this, "您的设备支持NFC功能，是否开启NFC功能?", "确定", "取消",
							new WirelessSettingsClickListener(QRCodeActivity.this),
							new ReloadClickListener(QRCodeActivity.this));
				}
			} else {
				findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);
				ServiceUrls.customerId = "";
			}
		} else {
			findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);
			ServiceUrls.customerId = "";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServiceUrls.customerId = "";
		needsRefresh = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the NFC check on every resume, so after NFC is enabled elsewhere, returning
		// shows the area and sets customerId without recreating the screen.
		if (Build.VERSION.SDK_INT >= 19) {
			if (NfcAdapter.getDefaultAdapter(this) == null || !NfcAdapter.getDefaultAdapter(this).isEnabled()) {
				findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);
				ServiceUrls.customerId = "";
			} else {
				findViewById(R.id.nfcLayout).setVisibility(View.VISIBLE);
				ServiceUrls.customerId = userInfo.getCardNo();
			}
		} else {
			findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);
			ServiceUrls.customerId = "";
		}
		if(needsRefresh){
			needsRefresh = false;
			scheduleRefresh();
		}
		
	}
}
