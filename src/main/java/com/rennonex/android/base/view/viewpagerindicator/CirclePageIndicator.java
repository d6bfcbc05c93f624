package com.rennonex.android.base.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator under a ViewPager. Keeps the paging state (current page, the page snapped to,
 * the scroll offset in pixels and the page width) from the page events the owner forwards;
 * subclasses draw the dots from it.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    protected ViewPager viewPager;
    protected int currentPage;
    protected int snapPage;
    protected int pageOffset;
    protected int pageScrollWidth;
    protected boolean snap;
    private int scrollState;

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        currentPage = pager.getCurrentItem();
        snapPage = currentPage;
        invalidate();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        snapPage = item;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffsetPixels;
        pageScrollWidth = viewPager.getWidth() + viewPager.getPageMargin();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            snapPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
