/*
 * Shows a list of maps as classify_item cells and sets each cell's icon from the map's "resId"
 * entry. Cells are recycled, and a ClassifyHolder kept as the view tag caches the looked-up views.
 */
package com.brividex.wangfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;

import java.util.List;
import java.util.Map;

public final class ClassifyAdapter extends BaseAdapter 
{
    private Context context;
    private List items;
    private LayoutInflater inflater;


    public ClassifyAdapter(Context context, List allData)
    {
    	this.context = context;
    	this.items = allData;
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
		// The position is used as the id.
		return position;
	}

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	ClassifyHolder classifyHolder = null;
        if (convertView == null) 
        {
        	classifyHolder = new ClassifyHolder();
        	convertView = inflater.inflate(R.layout.classify_item, null);
        	classifyHolder.icon = (ImageView) convertView.findViewById(R.id.itemImage);
            classifyHolder.text = (TextView) convertView.findViewById(R.id.itemText);
            // Later calls for this recycled view read the holder back from this tag instead of
            // searching the layout.
            convertView.setTag(classifyHolder);
        } 
        else 
        {
        	classifyHolder = (ClassifyHolder) convertView.getTag();
        }
	
        Map map = (Map) items.get(position);
        // The value must be an Integer: a missing "resId" unboxes null and throws
        // NullPointerException, and any other type throws ClassCastException.
        int resId = (Integer)map.get("resId");
        // Every bind sets the icon, so a recycled cell never keeps the previous row's image.
        classifyHolder.icon.setImageResource(resId);
        return convertView;
	}    
}
