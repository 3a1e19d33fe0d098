/*
 * Supplies the banner ViewPager from the activity's pages list. It adds the prebuilt view for a
 * position when the pager asks for it and removes it when the pager discards it. The list is
 * shared with the activity, so its size and order define the pager's pages.
 */
package com.brividex.wangfu.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class BannerPagerAdapter extends PagerAdapter {
    private BannerPagerAdapter(final MainActivity a) {
        this.activity = a;
    }

    /**
     * The byte argument is ignored. This constructor only delegates to the private one.
     */
    BannerPagerAdapter(final MainActivity a, final byte parameter) {
        this(a);
    }

    final MainActivity activity;

    @Override
    public final void destroyItem(final View container, final int position,
            final Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final void finishUpdate(final View container) {
    }

    @Override
    public final int getCount() {
        return activity.pages.size();
    }

    @Override
    public final Object instantiateItem(final View container,
            final int position) {
        ((ViewPager) container).addView(activity.pages.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return activity.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(final View v, final Object object) {
        return v == object;
    }

    @Override
    public final void restoreState(final Parcelable state,
            final ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // No pager state is saved, and restoreState likewise does nothing.
        return null;
    }

    @Override
    public final void startUpdate(final View container) {
    }
}
