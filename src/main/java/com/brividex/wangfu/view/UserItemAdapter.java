/*
 * Supplies the rows of AccountView's menu, one for each entry of host.menuIcons, with the title
 * taken from the same index of host.menuTitles. Rows are inflated from user_item on first use and
 * then recycled through a UserItemHolder tag. getItem returns the drawable id boxed as an Integer.
 */
package com.brividex.wangfu.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;

final class UserItemAdapter extends BaseAdapter {
	private UserItemAdapter(AccountView accountview) {
		host = accountview;
	}

	UserItemAdapter(AccountView accountview, byte byte0) {
		this(accountview);
	}

	public final int getCount() {
		// The count follows menuIcons, so menuTitles needs at least as many entries or getView
		// throws for the extra positions.
		return host.menuIcons.length;
	}

	public final Object getItem(int i) {
		return Integer.valueOf(host.menuIcons[i]);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		UserItemHolder useritemholder;
		if (view == null) {
			// Inflated with the host activity's LayoutInflater and a null parent.
			view = LayoutInflater.from(host.activity).inflate(
					R.layout.user_item, null);
			useritemholder = new UserItemHolder(this);
			useritemholder.image = (ImageView) view
					.findViewById(R.id.user_item_image);
			useritemholder.title = (TextView) view
					.findViewById(R.id.user_item_title);
			view.setTag(useritemholder);
		} else {
			useritemholder = (UserItemHolder) view.getTag();
		}
		useritemholder.title.setText(host.menuTitles[i]);
		useritemholder.image.setBackgroundResource(host.menuIcons[i]);
		return view;
	}


     final AccountView host;
}
