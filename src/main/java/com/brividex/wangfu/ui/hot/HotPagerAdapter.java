/*
 * Feeds the banner pager from the activity's bannerViews list and reuses those same view objects
 * instead of building new pages.
 */
package com.brividex.wangfu.ui.hot;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class HotPagerAdapter extends PagerAdapter 
{
  final HotActivity activity;

  private HotPagerAdapter(HotActivity hotActivity)
  {
    this.activity = hotActivity;
  }

  // the byte argument only tells this constructor apart from the private one
  HotPagerAdapter(HotActivity hotActivity, byte unused)
  {
    this(hotActivity);
  }
  
  public final void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)object);
  }
  
  public final void finishUpdate(View container) {}
  
  public final int getCount()
  {
    // Read on every call, so the count follows whatever list setupBanner last stored.
    return activity.bannerViews.size();
  }
  
  public final Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView((View)activity.bannerViews.get(position));
    // The view itself serves as the page key. This is why isViewFromObject compares by identity
    // and why destroyItem can remove the key directly.
    return activity.bannerViews.get(position);
  }
  
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
  
  public final void restoreState(Parcelable state, ClassLoader loader) {}
  
  public final Parcelable saveState()
  {
    // Nothing is persisted, and restoreState ignores its input.
    return null;
  }
  
  public final void startUpdate(View container) {}
}
