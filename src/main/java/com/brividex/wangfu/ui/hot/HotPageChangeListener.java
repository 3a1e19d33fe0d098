/*
 * Keeps the banner's dot indicators in step with the pager. On each page change it resets the dot
 * at the remembered index, highlights the dot at the new position, and then remembers that
 * position, all through the activity's dotViews list.
 */
package com.brividex.wangfu.ui.hot;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brividex.wangfu.R;

final class HotPageChangeListener implements ViewPager.OnPageChangeListener 
{
  final HotActivity activity;
  /**
   * Starts at 0 to match a pager that opens on its first page. For example, a swipe to page 2
   * clears dot 0, lights dot 2 and stores 2.
   */
  private int selectedIndex;

  private HotPageChangeListener(HotActivity hotActivity)
  {
    this.activity = hotActivity;
    this.selectedIndex = 0;
  }

  // the byte argument only tells this constructor apart from the private one
  HotPageChangeListener(HotActivity hotActivity, byte unused)
  {
    this(hotActivity);
  }
  
  public final void onPageScrollStateChanged(int state) {}
  
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public final void onPageSelected(int position)
  {
     ((View)this.activity.dotViews.get(this.selectedIndex)).setBackgroundResource(R.drawable.dot_normal);
     ((View)this.activity.dotViews.get(position)).setBackgroundResource(R.drawable.dot_focused);
    this.selectedIndex = position;
  }
}
