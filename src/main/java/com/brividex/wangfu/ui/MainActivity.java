package com.brividex.wangfu.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brividex.wangfu.R;
import com.brividex.wangfu.view.LazyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner demo screen (no caller opens it): a pager of three banners with dots above a lazily
 * scrolled content area; scrolling to the top shows the overlay, to the bottom the next banner.
 */
public class MainActivity extends BaseActivity {
	View contentLayout, overlayLayout, playIcon;
	int currentPage;
	List<View> pages = new ArrayList<View>();
	List<View> dots = new ArrayList<View>();
	private ViewPager bannerPager;

	/** Shows banner page (wrapped to the page count) and the given icon. */
	final void updateBannerPage(int page, View icon) {
		currentPage = page % pages.size();
		bannerPager.setCurrentItem(currentPage);
		icon.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.lly_dots);
		for (int i = 0; i < 3; i++) {
			ImageView page = new ImageView(this);
			page.setImageResource(R.drawable.banner_1);
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			pages.add(page);
			View dot = new View(this);
			dot.setBackgroundResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
			dotLayout.addView(dot, new LinearLayout.LayoutParams(16, 16));
			dots.add(dot);
		}
		bannerPager = (ViewPager) findViewById(R.id.vp);
		bannerPager.setAdapter(new BannerPagerAdapter(this, (byte) 0));
		bannerPager.setOnPageChangeListener(new DotPageChangeListener(this, (byte) 0));
		contentLayout = findViewById(R.id.lly_content);
		overlayLayout = findViewById(R.id.iv_imgbg);
		playIcon = findViewById(R.id.iv_play_icon);
		playIcon.setOnClickListener(new MainHideListener(this));
		LazyScrollView scrollView = (LazyScrollView) findViewById(R.id.waterfall_scroll);
		scrollView.init();
		scrollView.setScrollListener(new MainPagerCallback(this));
	}
}
