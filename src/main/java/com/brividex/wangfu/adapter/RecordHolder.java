/*
 * Caches the four text views and the background layout of one record row, so RecordAdapter can
 * rebind a recycled row.
 */
package com.brividex.wangfu.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class RecordHolder
{
    TextView text;
    TextView time;
    TextView amount;
    TextView balance;    
    
    RelativeLayout layout;
    
    RecordHolder()
    {
    }
}
