/*
 * Caches the WebView, text and icon of one classify_item cell, so ClassifyWebAdapter can rebind a
 * recycled cell.
 */
package com.brividex.wangfu.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

final class ClassifyWebHolder
{

    WebView webView;

    TextView text;

    ImageView icon;
    
    ClassifyWebHolder()
    {
    }
}
