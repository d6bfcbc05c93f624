/*
 * Draws a page indicator as a centred row with one drawable per page of the attached pager. A
 * second drawable is painted over the current page, and when not snapping it is shifted by the
 * scroll fraction as the pager moves.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixledor.slots.R;
import com.rennonex.android.base.view.viewpagerindicator.CirclePageIndicator;

public class GtcaPageIndicator extends CirclePageIndicator {

    private Drawable dotDrawable = null;

    private Drawable activeDotDrawable = null;

    public GtcaPageIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    /**
     * Both drawables are loaded once here and reused on every draw.
     */
    public GtcaPageIndicator(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Resources res = getContext().getResources();
        dotDrawable = res.getDrawable(R.drawable.lobby_dot);
        activeDotDrawable = res.getDrawable(R.drawable.lobby_dot_over);
    }

    /**
     * Places the highlight at the page index times (dot size + gap). While not snapping, it adds
     * that same distance scaled by pageOffset / pageScrollWidth, and the width check avoids
     * dividing by zero. Example: size 10, gap 10, page 2 and an offset of half the scroll width
     * give 40 + 10 = 50 pixels from left.
     */
    private void drawActiveDot(final Canvas canvas, final int left, final int pageSize, final int paddingLeft) {
        final int dotDiameter = pageSize + paddingLeft;
        float dotLeftPosition = (snap) ? snapPage * dotDiameter : currentPage * dotDiameter;

        if (!snap && (pageScrollWidth != 0)) { // noinspection PointlessArithmeticExpression
            dotLeftPosition += dotDiameter * (pageOffset * 1.0f / pageScrollWidth);
        }

        final int sLeft = left + (int) dotLeftPosition;

        activeDotDrawable.setBounds(sLeft, 0, sLeft + pageSize, getHeight());
        activeDotDrawable.draw(canvas);
    }

    private void drawDots(final Canvas canvas, final int left, final int pageSize, final int paddingLeft) {
        int dotLeft = left;
        final int dotDiameter = pageSize + paddingLeft;
        final int dotWidth = pageSize;

        final int dotTop = 0;
        final int dotBottom = getHeight();

        final int numberPages = viewPager.getAdapter().getCount();

        for (int iLoop = 0; iLoop < numberPages; iLoop++) {
            dotDrawable.setBounds(dotLeft, dotTop, dotLeft + dotWidth, dotBottom);
            dotDrawable.draw(canvas);
            dotLeft += dotDiameter;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (viewPager != null) {
            final int count = viewPager.getAdapter().getCount();
            if (count == 0) {
                return;
            }

            // A page index past the end is clamped to the last page, and this frame draws nothing.
            if (currentPage >= count) {
                setCurrentItem(count - 1);
                return;
            }

            final int pageSize = getHeight(); // the size of the circle
            final int pageSpace = pageSize; // the space between the circles

            final int pageWidth = count * pageSize;
            final int spaceWidth = (count - 1) * pageSpace;

            // Centres the row: width 300, height 10 and 5 pages give (300 - (50 + 40)) / 2 = 105.
            final int left = (getWidth() - (pageWidth + spaceWidth)) / 2;

            // Plain dots are drawn first so the active one paints over them.
            drawDots(canvas, left, pageSize, pageSpace);

            drawActiveDot(canvas, left, pageSize, pageSpace);
        }
    }
}
