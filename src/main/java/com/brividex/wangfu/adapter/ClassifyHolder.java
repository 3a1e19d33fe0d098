/*
 * Caches the text and icon views of one classify_item cell for ClassifyAdapter.
 */
package com.brividex.wangfu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassifyHolder
{

    TextView text;

    ImageView icon;
    
    ClassifyHolder()
    {
    }
}
