/*
 * Renders record rows from a list of maps. Each row shows text, a time, a coloured amount with its
 * coin type, and a coloured balance. updateData can swap the list at run time, which makes the
 * attached view rebind. Rows alternate between two backgrounds by position.
 */
package com.brividex.wangfu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.model.OrderInfo2;

import java.util.List;
import java.util.Map;

public final class RecordAdapter extends BaseAdapter 
{
	/**
	 * Read once, when the adapter is built; its coin type labels every balance, while each amount
	 * uses the coin type stored in its own map.
	 */
	public OrderInfo2 userInfo=GlobalApplication.getInstance().getUserInfo();
    private List items;
    private LayoutInflater inflater;
    public RecordAdapter(Context context, List items)
    {
    	this.items = items;
    	inflater= LayoutInflater.from(context);
    }
    
	/**
	 * A null list is ignored and the old items stay; otherwise the new list replaces the reference
	 * and notifyDataSetChanged makes the view call getView again.
	 */
	public final void updateData(List mlist){
		if(mlist!=null){
			this.items=mlist;
			this.notifyDataSetChanged();
		}
	}

    @Override
	public final int getCount() 
    {
		return items.size();
	}

    @Override
	public final Object getItem(int position) {
		return items.get(position);
	}

    @Override
	public final long getItemId(int position) {
		return position;
	}

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	RecordHolder holder = null;

        // 判断convertView是否为空
        if (convertView == null)
        {
        	holder = new RecordHolder();
        	convertView = inflater.inflate(R.layout.record_list_item, null);            
            holder.text = (TextView) convertView.findViewById(R.id.item_text);
            holder.time = (TextView) convertView.findViewById(R.id.item_time);
            holder.amount = (TextView) convertView.findViewById(R.id.item_amount);
            holder.balance = (TextView) convertView.findViewById(R.id.item_balance);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_record_layout);
            convertView.setTag(holder);
        } 
        else 
        {
        	holder = (RecordHolder) convertView.getTag();
        }
	
        // Entries are cast to String or CharSequence, so values of other types throw
        // ClassCastException.
        Map map = (Map) items.get(position);
        String amount = (String) map.get("amount");
        holder.text.setText((CharSequence)map.get("text"));
        // Example: amount "12.50" and coinType "X" give "<font color=#ea5604>12.50</font>X", so
        // only the figure is coloured; a null amount is joined in as the text "null".
        holder.amount.setText(Html.fromHtml("<font color=#ea5604>"+amount+"</font>"+(String)map.get("coinType")));
        holder.time.setText((CharSequence)map.get("createTime"));
        // The label 余额 keeps the default colour, and only the balance figure is coloured.
        holder.balance.setText(Html.fromHtml("余额<font color=#ea5604>"+(String)map.get("balance")+"</font>"+userInfo.getCoinType()));
        // Positions 0, 2 and 4 use admin_center, and 1, 3 and 5 use admin_center2; setting the
        // background on every bind keeps a recycled row in step with its new position.
        if(position%2==0) {
        	holder.layout.setBackgroundResource(R.drawable.admin_center);
        } else {
        	holder.layout.setBackgroundResource(R.drawable.admin_center2);
        }
	
        return convertView;
	}
}
