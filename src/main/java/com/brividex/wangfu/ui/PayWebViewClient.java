/*
 * Drives the payment WebView of PayGatewayActivity and reads the gateway's outcome from URLs.
 * onPageStarted parses pay_result and pay_no into the activity from any URL that begins with
 * PayConfig.returnUrl. onPageFinished then calls finishPay once both are set, or with result "0"
 * when the back-to-app page loads. A progress indicator is shown on each page start and hidden
 * when a page finishes or fails.
 */
package com.brividex.wangfu.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brividex.wangfu.util.DialogUtil;

import pay.config.PayConfig;

final class PayWebViewClient extends android.webkit.WebViewClient {
    final PayGatewayActivity payActivity;

    PayWebViewClient(PayGatewayActivity payActivity) {
        this.payActivity = payActivity;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.payActivity.hideProgress();
        // 返回应用页面时结束支付
        if (url != null
                && url.contains("/paycenter/WAPV1.0/backApp.jsp")) {
            this.payActivity.payResult = "0";
            this.payActivity.finishPay();
        } else if (payActivity.payResult != null && payActivity.payNo != null) {
            this.payActivity.finishPay();
        }

        DialogUtil.log();
        super.onPageFinished(view, url);

    };

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        payActivity.showProgress();
        if (url != null && url.startsWith(PayConfig.returnUrl)) {
            String message = "支付结果--->" + url;
            DialogUtil.log();
            payActivity.hideProgress();
            // The +1 skips the one character after returnUrl that comes before the parameters.
            // Math.min stops a URL equal to returnUrl from throwing; it gives an empty string and
            // no values. For example, returnUrl + "?pay_result=1&pay_no=A7" yields payResult "1"
            // and payNo "A7".
            String[] paramValue = url.substring(Math.min(PayConfig.returnUrl.length() + 1, url.length()))
                    .split("&");
            for (String temp : paramValue) {
                if (temp != null) {
                    if (temp.startsWith("pay_result")) {
                        String[] tr = temp.split("=");
                        this.payActivity.payResult = tr.length > 1 ? tr[1] : "";
                    }
                    if (temp.startsWith("pay_no")) {
                        String[] tr = temp.split("=");
                        payActivity.payNo = tr.length > 1 ? tr[1] : "";
                    }
                }
            }
            // Any value other than "1", ignoring case, is normalised to "0", and so is a missing
            // pay_result.
            if(!"1".equalsIgnoreCase(this.payActivity.payResult)) {
                this.payActivity.payResult = "0";
            }
            return;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        payActivity.hideProgress();

        String message = "加载页面异常, errorCode:" + description + "\n description:" + description + "\n failingUrl:" + failingUrl;
        DialogUtil.log();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads every link in this same WebView and returns true so the system does not hand the
        // URL to another app.
        view.loadUrl(url);
        String message = "url--->" + url;
        DialogUtil.log();
        return true;
    }

}
