/*
 * Reports page load progress and lifts setBlockNetworkImage once progress reaches 100. A page that
 * began with network images blocked therefore fetches them only after everything else has loaded.
 */
package com.brividex.wangfu.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebImageChromeClient extends WebChromeClient
{
  // Constructors
  WebImageChromeClient(WebActivity webActivity)
  {
    this.webActivity = webActivity;
  }

  /* (non-Javadoc)
   * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
   */
  @Override
  public final void onProgressChanged(WebView view, int newProgress)
  {
    if(newProgress == 100)
    {
      // 当进度满时才设置WebView加载所有图片
      this.webActivity.webView.getSettings().setBlockNetworkImage(false);
    }
  }

  // Fields
  final WebActivity webActivity;
}
