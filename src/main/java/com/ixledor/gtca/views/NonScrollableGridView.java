/*
 * Grid view that ignores finger drags while still passing other touch events on.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NonScrollableGridView extends GridView {

    public NonScrollableGridView(Context context) {
        super(context);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Swallows move events so the grid itself never scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the move as handled, so neither the grid nor its child views see
        // it. Down and up events still reach them, so taps keep working.
        if (ev.getAction()==MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
