/*
 * Caches the name, content, bank icon and delete icon views of one transfer row for
 * TransferAdapter.
 */
package com.brividex.wangfu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TransferHolder
{

    TextView name;

    TextView content;

    ImageView icon;
    
    ImageView delete;
    TransferHolder()
    {
    	
    }
}
