/*
 * Swaps the pager's internal scroller, found by reflection, for one that ignores the requested
 * scroll duration.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes scroll with a decelerating interpolator and a fixed duration.
 */
public class SmoothViewPager extends ViewPager {

    public class SmoothScroller extends Scroller {

        public SmoothScroller(final Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) {
            // Every scroll lasts 400 ms, whatever duration the pager passes in.
            super.startScroll(startX, startY, dx, dy, 400);
        }
    }

    public SmoothViewPager(final Context context) {
        super(context);

        installScroller();
    }

    public SmoothViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        installScroller();
    }

    private void installScroller() {
        try {
            // Reflection to change ViewPager Scroller
            final Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            // The field is private in ViewPager, so access checks must be lifted before it can be
            // set.
            mScroller.setAccessible(true);

            final SmoothScroller scroller = new SmoothScroller(getContext());
            mScroller.set(this, scroller);
        } catch (final Exception error) {
            // If the field cannot be found or set, the error is printed and the pager keeps its
            // default scroller and timing.
            error.printStackTrace();
        }
    }
}
