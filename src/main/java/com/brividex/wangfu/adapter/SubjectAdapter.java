/*
 * Lists entries from a list of maps in subject_item rows and caches the time, discount and
 * description views in a SubjectHolder tag on each row. Each bind copies only the map's "time"
 * value into the row.
 */
package com.brividex.wangfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brividex.wangfu.R;

import java.util.List;
import java.util.Map;

public final class SubjectAdapter extends BaseAdapter 
{
    private Context context;
    private List items;
    private LayoutInflater inflater;


    public SubjectAdapter(Context context, List allData)
    {
    	this.items=allData;
        this.context = context;
        inflater =  LayoutInflater.from(context);
    }

    @Override
	public final int getCount() {
		return items.size();
	}

    @Override
	public final Object getItem(int position) {
		return items.get(position);
	}

    @Override
	public final long getItemId(int position) {
		// The position is the id.
		return position; 
	}

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	SubjectHolder rechargeClassifyHolder = null;
        // 判断convertView是否为空
        if (convertView == null) 
        {
        	rechargeClassifyHolder = new SubjectHolder();
        	convertView = inflater.inflate(R.layout.subject_item, null);
        	rechargeClassifyHolder.time=(TextView) convertView.findViewById(R.id.tv_time);
        	rechargeClassifyHolder.discount=(TextView) convertView.findViewById(R.id.tv_discount);
        	rechargeClassifyHolder.description=(TextView) convertView.findViewById(R.id.tv_description);
            // The holder rides on the view's tag, so a recycled row skips the three lookups.
            convertView.setTag(rechargeClassifyHolder);
        } 
        else 
        {
        	rechargeClassifyHolder = (SubjectHolder) convertView.getTag();
        }
	
        Map map = (Map) items.get(position);
        // The value is cast to CharSequence; a missing key gives null, which TextView shows as
        // empty text.
        rechargeClassifyHolder.time.setText((CharSequence)map.get("time"));
	
        return convertView;
	}
    
}
