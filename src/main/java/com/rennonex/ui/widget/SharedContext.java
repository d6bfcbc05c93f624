package com.rennonex.ui.widget;

/**
 * Gesture thresholds shared by every screen; GestureDetector.configure reads them.
 */
public interface SharedContext {
	int getTouchSlop();
	int getScrollSlop();
	int getDoubleTapSlop();
	int getMinFlingVelocity();
	int getMaxFlingVelocity();
	int getLongPressDelay();
	int getShowPressDelay();
	int getDoubleTapTimeout();
	int getMinScrollInterval();
}
