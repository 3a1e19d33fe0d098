/*
 * Shows the user's card number enlarged: a bar code in forced landscape when started with
 * islandscape true, otherwise a QR code. The screen closes when a touch is released. The public
 * static instance points at the screen created most recently and is cleared when that screen is
 * destroyed.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CodeImageUtil;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 用户界面图片放大类
 */

public class ZoomCodeActivity extends BaseActivity {

	/** 图片放大展示 */
	public static ZoomCodeActivity instance;

	/** 是否横屏 */
	private boolean isLandscape = false;

	private ImageView zoomImage;

	/** 银行卡号 */
	private String cardNo = "";

	/** 条形码或二维码图片 */
	private Bitmap qrBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_zoom);
		instance = this;
		/** 获取银行卡号 */
		cardNo = ((GlobalApplication) getApplication()).getUserInfo().getCardNo();
		/** 取得Intent中的横屏参数 */
		isLandscape = getIntent().getBooleanExtra("islandscape", false);
		/** 判断是否横屏 */
		if (isLandscape) {
			// Set only when different, so an existing landscape request is left alone.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		/** 横屏时创建条形码，否则创建二维码，并设置展示图片 */
		try {
			if (isLandscape) {
				qrBitmap = CodeImageUtil.createBarCode(cardNo);
			} else {
				qrBitmap = CodeImageUtil.createQrCode(cardNo);
			}
		} catch (WriterException e1) {
			DialogUtil.log();
		}
		// If encoding threw, qrBitmap is still null here and the image view is given null.
		zoomImage = (ImageView) findViewById(R.id.zoomIV);
		zoomImage.setImageBitmap(qrBitmap);
	}

	@Override
	protected void onDestroy() {
		// Clears the static only if it still points here, so destroying an older screen after a
		// newer one was created leaves the newer reference in place.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 监听点击事件，使页面关闭
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Any touch ending in ACTION_UP closes the screen; the event still goes on to the default
		// handling afterward.
		case MotionEvent.ACTION_UP: {
			finish();
			break;
		}
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

}
