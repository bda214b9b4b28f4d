package com.ixrimex.mysilhouette.ui.CustomView;

import android.support.v4.view.ViewPager;

/**
 * Because it is a page-change listener itself, an implementation can be registered on the
 * ViewPager directly and follow scrolling and selection without a separate listener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * set ViewPager contained in this PageIndicator
     *
     * @param view {@link android.support.v4.view.ViewPager}
     */
    void setViewPager(ViewPager view);

    /**
     * set ViewPager
     *
     * @param view         {@link android.support.v4.view.ViewPager}
     * @param initialIndex - initial position of ViewPager and PageIndicator
     */
    void setViewPager(ViewPager view, int initialIndex);
    /**
     * @param listener {@link android.support.v4.view.ViewPager.OnPageChangeListener}
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

    /**
     * Set current item of ViewPager and PageIndicator
     *
     * @param item - new item position
     */
    void setCurrentItem(int item);
}
