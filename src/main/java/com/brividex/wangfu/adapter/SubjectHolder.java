/*
 * Caches the time, discount and description views of one subject_item row for SubjectAdapter.
 */
package com.brividex.wangfu.adapter;

import android.widget.TextView;

final class SubjectHolder
{
    
	TextView time;
	TextView discount;
	TextView description;

    
    SubjectHolder()
    {
    }
}
