/*
 * Keeps every link followed in WebActivity inside its own webView and returns true so no other app
 * opens it.
 */
package com.brividex.wangfu.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebActivityClient extends WebViewClient {

    final com.brividex.wangfu.ui.WebActivity webActivity;

    WebActivityClient(final WebActivity webActivity) {
        this.webActivity = webActivity;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.webActivity.webView.loadUrl(url);
        return true;
    }
}
