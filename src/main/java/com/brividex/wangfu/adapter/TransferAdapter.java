/*
 * Shows transfer payees from a list of maps, one transfer_list_item row each. Each row shows the
 * account name, the account details and an icon found from the bank name. Rows are recycled, and a
 * TransferHolder is kept as each row's tag.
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

import java.util.List;
import java.util.Map;

public final class TransferAdapter extends BaseAdapter 
{
    private List items;
    private Context context;
    private LayoutInflater inflater;


    public TransferAdapter(Context context, List allData)
    {
    	items = allData;
    	this.context = context;
        inflater = LayoutInflater.from(context);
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
    	TransferHolder holder = null;
        // 判断convertView是否为空
        if (convertView == null) 
        {
        	holder = new TransferHolder();
        	convertView = inflater.inflate(R.layout.transfer_list_item, null);        	
            holder.name = (TextView) convertView.findViewById(R.id.transfer_item_name);       
            holder.content = (TextView) convertView.findViewById(R.id.transfer_item_content);
            holder.icon = (ImageView) convertView.findViewById(R.id.transfer_item_img);
            // The delete icon is only looked up and cached here; getView attaches no behaviour to
            // it.
            holder.delete=(ImageView) convertView.findViewById(R.id.transfer_item_imgDelete);
            convertView.setTag(holder);
        } 
        else 
        {
        	holder = (TransferHolder) convertView.getTag();
        }
        // The keys read are "AccName", "AccInfo" and "BankName", and each value is cast to String.
        Map map = (Map) items.get(position);
        String name = (String)map.get("AccName");
        String content = (String)map.get("AccInfo");
        String bankname=(String)map.get("BankName");
        // A result of 0 means no bank icon, and the row falls back to ico_person; the background
        // is set on every bind, so a recycled row never keeps the previous bank's icon.
        int resId=BankNames.bankIconFromName(bankname);
        if(resId!=0)
      	  holder.icon.setBackgroundResource(resId); 
        else
      	  holder.icon.setBackgroundResource(R.drawable.ico_person);     
	
        holder.name.setText(name);
        holder.content.setText(content);
        
        return convertView;
	}
}
