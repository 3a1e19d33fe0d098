/*
 * Feeds SpinnerItem objects to a spinner through two layouts. The closed spinner shows only the
 * item's name. Each drop-down row shows the name next to a bank icon that
 * BankNames.bankIconFromName chooses. Both paths share SpinnerHolder, but each fills only the
 * fields its own layout has.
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
import com.brividex.wangfu.config.BankNames;
import com.brividex.wangfu.model.SpinnerItem;

import java.util.List;

public final class SpinnerAdapter extends BaseAdapter 
{
    private LayoutInflater inflater;
    private List items;
    
    public SpinnerAdapter(Context context, List items)
    {
    	inflater = LayoutInflater.from(context);    	
        this.items = items;  
    }
    
    public final int getCount() 
    {
		return items.size();
	}

	/**
	 * Called for rows of the open drop-down list; getView below draws the closed spinner.
	 */
	public final View getDropDownView(int position, View convertView, ViewGroup parent) 
	{		
    	SpinnerHolder holder = null;	
        // 判断convertView是否为空
        if (convertView == null)
        {
        	holder = new SpinnerHolder();
        	convertView = inflater.inflate(R.layout.simple_spinner_dropdown_item, null);            
            holder.icon = (ImageView) convertView.findViewById(R.id.simple_dropdown_img);
            holder.checkText = (TextView) convertView.findViewById(R.id.simple_dropdown_checkTxt);
            convertView.setTag(holder);
        } 
        else 
        {
        	holder = (SpinnerHolder) convertView.getTag();
        }
	
        SpinnerItem item = (SpinnerItem) items.get(position);
        holder.checkText.setText(item.getName());
        // The lookup uses the displayed name, and a result of 0 means no icon.
        int resId = BankNames.bankIconFromName(item.getName());
               
        // Visibility is set on every bind because a recycled row may have been hidden for an item
        // with no icon.
        if(resId != 0)
        {
        	holder.icon.setVisibility(View.VISIBLE);
        	holder.icon.setBackgroundResource(resId);
        }
        else
            holder.icon.setVisibility(View.GONE);
        return convertView;
	}
	
	public final Object getItem(int position) 
	{
		return items.get(position);
	}

	/**
	 * The position is the id.
	 */
	public final long getItemId(int position) 
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		SpinnerHolder holder = null;	
        // 判断convertView是否为空
        if (convertView == null)
        {
        	holder = new SpinnerHolder();
        	// This path never assigns holder.checkText, so it stays null here.
        	convertView = inflater.inflate(R.layout.simple_spinner_item, null);            
            holder.icon = (ImageView) convertView.findViewById(R.id.simple_img);
            holder.text = (TextView) convertView.findViewById(R.id.simple_txt);
            convertView.setTag(holder);
        } 
        else 
        {
        	holder = (SpinnerHolder) convertView.getTag();
        }
	
        SpinnerItem item = (SpinnerItem) items.get(position);
        // No icon is set on this path, so simple_img shows whatever its layout gives it.
        holder.text.setText(item.getName());
        
        return convertView;
	}
}
