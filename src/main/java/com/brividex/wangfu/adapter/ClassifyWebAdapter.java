/*
 * Binds a list of maps to classify_item cells in the same way as ClassifyAdapter. It also caches
 * each cell's WebView in a ClassifyWebHolder and accepts rows with no icon id. Each bind reads
 * only "resId" from the row's map and either sets that drawable or clears the icon.
 */
package com.brividex.wangfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;

import java.util.List;
import java.util.Map;

public final class ClassifyWebAdapter extends BaseAdapter 
{
    private Context context;
    private List items;
    private LayoutInflater inflater;


    public ClassifyWebAdapter(Context context, List allData)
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
		// The position serves as the id.
		return position;
	}

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	ClassifyWebHolder classifyHolder = null;
        if (convertView == null) 
        {
        	classifyHolder = new ClassifyWebHolder();
        	convertView = inflater.inflate(R.layout.classify_item, null);
        	classifyHolder.icon = (ImageView) convertView.findViewById(R.id.itemImage);
            // The WebView is looked up once here and kept in the holder; getView loads nothing
            // into it.
            classifyHolder.webView = (WebView) convertView.findViewById(R.id.itemWebview);           
            classifyHolder.text = (TextView) convertView.findViewById(R.id.itemText);
            convertView.setTag(classifyHolder);
        } 
        else 
        {
        	// A recycled cell gets its holder back from the tag set when the cell was first
        	// inflated.
        	classifyHolder = (ClassifyWebHolder) convertView.getTag();
        }
	
        Map map = (Map) items.get(position);
        // A value that is present but not an Integer still throws ClassCastException at the cast
        // below.
        Object resIdObj = map.get("resId");
    	// A missing "resId" reads as 0, and 0 clears the icon, so a recycled row does not keep
    	// the icon of the row it last showed.
    	int resId = resIdObj == null ? 0 : (Integer)resIdObj;
        if(resId != 0)
        	classifyHolder.icon.setImageResource(resId);
        else
        	classifyHolder.icon.setImageDrawable(null);
        
        return convertView;
	}
}
