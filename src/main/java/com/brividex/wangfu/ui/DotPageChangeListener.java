/*
 * Keeps the banner's indicator dots in step with the pager by moving the focused drawable from the
 * previously selected dot to the new one.
 */
package com.brividex.wangfu.ui;

import android.support.v4.view.ViewPager;

import com.brividex.wangfu.R;

final class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    private DotPageChangeListener(final MainActivity a) {
        this.activity = a;
        this.currentPage = 0;
    }

    /**
     * The byte argument is ignored. This constructor only delegates to the private one.
     */
    DotPageChangeListener(final MainActivity a, final byte parameter) {
        this(a);
    }

    final MainActivity activity;
    /**
     * Starts at 0 and records the last selected page, so only that one dot is reset. The dots list
     * needs an entry for every page index the pager reports.
     */
    private int currentPage;

    @Override
    public final void onPageScrollStateChanged(final int arg0) {
    }

    @Override
    public final void onPageScrolled(final int arg0, final float arg1,
            final int arg2) {
    }

    @Override
    public final void onPageSelected(final int page) {
        activity.dots.get(currentPage).setBackgroundResource(
                R.drawable.dot_normal);
        activity.dots.get(page).setBackgroundResource(R.drawable.dot_focused);
        currentPage = page;
    }
}
