/*
 * Builds a tab screen with a banner pager and a grid of category icons. onCreate inflates the
 * layout, highlights ly_hot in the tool bar, then calls setupBanner and setupGrid. Both of those
 * call findViewById, so they must run after setContentView. HotPagerAdapter and
 * HotPageChangeListener read the package-visible bannerViews and dotViews lists directly, so those
 * lists are the state the three classes share.
 */
package com.brividex.wangfu.ui.hot;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.ClassifyAdapter;
import com.brividex.wangfu.ui.MainToolActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab screen with a swipeable banner and a grid of category icons; selectTab highlights the
 * ly_hot button in the shared tool bar.
 */
public class HotActivity extends MainToolActivity {
	private HotActivity activity;
	private ViewPager bannerPager;
	List dotViews;
	List bannerViews;

	private GridView gridView;
	private int[] bannerIds;
	// 分类图标
	private List gridItems;
	
	private List channelList;

	private void setupGrid() {
		int[] resIds = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.c, R.drawable.a, R.drawable.b, };
		// Returns early once the list has entries, so a repeated call neither duplicates the icons
		// nor replaces the adapter.
		if (gridItems.size() > 0)
			return;
		for (int i = 0; i < resIds.length; i++) {
			// Each grid cell is a map with the single key resId holding a drawable id; the six ids
			// include repeats.
			Map map = new HashMap();
			map.put("resId", resIds[i]);
			gridItems.add(map);
		}

		ClassifyAdapter messageAdapter = new ClassifyAdapter(activity, gridItems);
		gridView.setAdapter(messageAdapter);
	}

	private void setupBanner(final List list) {
		bannerViews = new ArrayList();

		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// With a non-empty list the banner views are created without any image set.
				ImageView ivTemp = new ImageView(this);
				ivTemp.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bannerViews.add(ivTemp);
			}
		} else {
			// onCreate passes the empty channelList, so this branch runs and yields three banner
			// pages.
			bannerIds = new int[] { R.drawable.banner_1, R.drawable.banner_1, R.drawable.banner_1 };
			for (int i = 0; i < bannerIds.length; i++) {
				ImageView ivTemp = new ImageView(this);
				ivTemp.setImageResource(bannerIds[i]);
				ivTemp.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bannerViews.add(ivTemp);
			}
		}

		// Only three dots exist. The page listener indexes this list by page position, so the
		// banner must not have more pages than dots.
		dotViews = new ArrayList();
		dotViews.add(findViewById(R.id.vw1));
		dotViews.add(findViewById(R.id.vw2));
		dotViews.add(findViewById(R.id.vw3));

		bannerPager = ((ViewPager) findViewById(R.id.vp));
		bannerPager.setAdapter(new HotPagerAdapter(this, (byte) 0));
		bannerPager.setOnPageChangeListener(new HotPageChangeListener(this, (byte) 0));
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.hot);
		bindViews();
		selectTab(R.id.ly_hot);// 设置按钮高亮
		// Assigned before setupGrid, which hands it to the adapter.
		activity = this;
		gridView = (GridView) findViewById(R.id.gv_xjChannel);
		gridItems = new ArrayList();
		channelList = new ArrayList();	
		setupBanner(channelList);
		setupGrid();
	}
}
