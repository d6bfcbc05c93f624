package com.rennonex.animation2;

import com.rennonex.core.log.Check;
import com.rennonex.ui.listener.LayoutListener;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * tracks changes in position of a widget
 */
public class PositionWatcher extends Animator2  {

	private Widget target;
    private LayoutListener listener;
	private int lastX;
	private int lastY;
    private boolean outside;


    /**
     * creates a new PositionWatcher.
	 * @param target watched Widget
     * @param listener event handler
	 */
    public PositionWatcher(final TimedTaskQueue scheduler, Widget target, LayoutListener listener) {
        // 17 ms between checks.
        super(scheduler, 17, false);
        Check.check(listener != null, "no listener");
		Check.check(target != null, "parent is null");
		Check.check(target != null && target.isAttached(), "parent not alive");
		this.target = target;
        this.listener = listener;
        step(); // initialize
    }


    private void step() {
		// -1 can never match an inside position, which is always >= 0, so the first tick inside
		// reports a position.
		lastX = -1;
		lastY = -1;
        outside = false;
    }


	/**
	 * update method, this simply queries the originX and originY properties of the watched
	 * widget.
	 */
	protected boolean tick(int dt) {
        boolean result = false;
		// A detached target leaves result false and ends the watcher.
		if (target.isAttached()) {
			int x = target.getOriginX();
			int y = target.getOriginY();

            // The origin is checked against the target's own width and height.
            if (x < 0 || y < 0 || x >= target.getWidth() || y >= target.getHeight()) {
                // we left the area
                if (!outside) {
                    // moment of leaving the area
                    outside = true;
                    // Leaving is reported once per exit, not on every tick outside.
                    listener.onLayoutChanged(target);
                }
            } else {
                // Re-entering always reports the position, even if it equals the last one seen.
                if (x != lastX || y != lastY || outside) {
                    listener.onPositionChanged(target, x, y);
                }
                // track
                outside = false;
                lastX = x;
                lastY = y;
            }
            // continue ticking
            result = true;
		}

        return result;
	}

}
