/*
 * Builds each card face in code, without a layout: getView reuses a TextView handed back by the
 * Gallery or creates one. It then restyles the view on every call, so a recycled face never keeps
 * earlier settings.
 */
package com.brividex.wangfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.brividex.wangfu.model.CardInfo3;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.List;

/** Gallery adapter of MyBarVcnListActivity: one card face per virtual card, showing its masked number. */
public final class VcnCardInfo extends BaseAdapter {
	private final Context context;
	private final List<CardInfo3> cards;

	public VcnCardInfo(Context context, List<CardInfo3> cards) {
		this.context = context;
		this.cards = cards;
	}

	public int getCount() {
		return cards.size();
	}

	public Object getItem(int position) {
		return cards.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view of any other type is discarded and replaced.
		TextView face = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// The size is 480 by 300 raw pixels, not scaled to screen density.
		face.setLayoutParams(new Gallery.LayoutParams(480, 300));
		face.setGravity(Gravity.CENTER);
		face.setBackgroundColor(Color.rgb(40, 90, 160));
		face.setTextColor(Color.WHITE);
		face.setText(BaseActivity.maskCardNumber(cards.get(position).getCardNo()));
		return face;
	}
}
