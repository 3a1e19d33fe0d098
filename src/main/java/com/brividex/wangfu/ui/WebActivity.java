/*
 * Single-page browser screen. It titles itself from the intent, sets up one WebView with
 * JavaScript enabled and two custom clients, then loads the given URL.
 */
package com.brividex.wangfu.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.brividex.wangfu.R;

/** Shows one web page (extras title, url); network images load once the page is complete. */
public class WebActivity extends BaseActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new WebActivityClient(this));
		webView.setWebChromeClient(new WebImageChromeClient(this));
		String url = getIntent().getStringExtra("url");
		// Without a url extra no load is attempted and the WebView stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
