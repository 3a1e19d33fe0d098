package com.brividex.wangfu.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.brividex.wangfu.R;

import java.util.List;

/**
 * Binds maps with "Name", "Content" and "CardNo" to account_list_item rows (tv_name, tv_content,
 * and the hidden tv_cardNo that the item click reads).
 */
public final class AccountAdapter extends SimpleAdapter {

	public AccountAdapter(Context context, List data) {
		super(context, data, R.layout.account_list_item, new String[] { "Name", "Content", "CardNo" },
				new int[] { R.id.tv_name, R.id.tv_content, R.id.tv_cardNo });
	}
}
