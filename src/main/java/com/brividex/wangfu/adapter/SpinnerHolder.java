/*
 * Caches views for either SpinnerAdapter layout: checkText and icon for drop-down rows, and text
 * and icon for the closed spinner.
 */
package com.brividex.wangfu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SpinnerHolder
{

    TextView checkText;
    
    TextView text;

    ImageView icon;
    
    SpinnerHolder()
    {
    }
}
