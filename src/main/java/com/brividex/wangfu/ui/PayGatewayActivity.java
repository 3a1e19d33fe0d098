package com.brividex.wangfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brividex.wangfu.R;

/**
 * Pay-gateway page (the outside payment host; here the stand-in server's /paygateway/pay). Loads
 * the URL in extra paygateway_param; PayWebViewClient reads pay_result and pay_no from the return
 * URL, then finishPay returns RESULT_OK with paygateway_result ("1" = paid) and paygateway_pay_no.
 */
public class PayGatewayActivity extends BaseActivity {
	String payResult, payNo;
	private WebView webView;
	private View progressView;

	final void showProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	final void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	final void finishPay() {
		Intent data = new Intent();
		data.putExtra("paygateway_result", payResult);
		data.putExtra("paygateway_pay_no", payNo);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_gateway);
		progressView = findViewById(R.id.pb_progress);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("paygateway_param"));
	}
}
