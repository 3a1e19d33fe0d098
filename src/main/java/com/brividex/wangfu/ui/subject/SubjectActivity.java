/*
 * Tab screen that shows a four-row list. When scrolling stops at the list end, a background image
 * replaces the bottom bar, and tapping the image swaps them back through BgHideClickListener. The
 * image and bar are package-visible fields so that the listener can toggle them.
 */
package com.brividex.wangfu.ui.subject;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.SubjectAdapter;
import com.brividex.wangfu.ui.MainToolActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectActivity extends MainToolActivity implements
		OnScrollListener {
	private SubjectActivity activity;
	private ListView listView;
	ImageView bgImage;
	LinearLayout	bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subject);
		// 主工具页main
		bindViews();
		int buttonId = R.id.ly_subject;
		selectTab(buttonId);
		// 得到当前对象
		this.activity = this;
		// 获取控件
		this.listView = (ListView) this.findViewById(R.id.lvList);
		bgImage=(ImageView) activity.findViewById(R.id.iv_imgbg);
		bottomLayout=(LinearLayout) activity.findViewById(R.id.lly_bottom);
		bgImage.setOnClickListener(new BgHideClickListener(this));

		// Each row carries only a time string, and "1" + i gives hours 10 to 13; for example, i =
		// 2 yields "今天 12:40".
		List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 4; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("time", "今天 1" + i + ":40");
			listItem.add(map);
		}
		SubjectAdapter adapter = new SubjectAdapter(activity, listItem);
		listView.setAdapter(adapter);
		
		this.listView.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// This runs only once scrolling is idle. With 4 rows, last visible position 3 equals
			// getCount() - 1, so the image shows. The count > 2 check keeps lists of two rows or
			// fewer on the bottom bar.
			if( view.getLastVisiblePosition()==view.getCount()-1 && view.getCount()>2){
				bgImage.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
			}else{
				bgImage.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
