/*
 * Reference-counts requests for the busy indicator across the app. The first show stores the
 * bounds and displays the indicator, later shows only add to the count, and the hide that brings
 * the count back to zero removes it. Before activate, requests are only counted; activate then
 * replays the stored bounds if any are still outstanding.
 */
package com.ixledor.slots;

import com.rennonex.mvc.Bounds;

public class IndicatorManager {
	private static boolean started = false;
	private static int refCount = 0;
	private static Bounds pendingState;
	private static GameLifecycle indicator;

	public static void activate() {
		started = true;
		if (refCount > 0 && indicator != null) {
			indicator.onNavigate(pendingState);
		}
	}

	public static void setIndicator(GameLifecycle indicatorInstance) {
		indicator = indicatorInstance;
	}

	public static void show(Bounds bounds) {
		show(bounds, false);
	}

	public static void show(Bounds bounds, boolean waitForIndicator) {
		if (refCount <= 0) {
			refCount = 0;
			pendingState = bounds;
			if (started) {
				if (waitForIndicator) {
					indicator.onPause();
				}
				else {
					indicator.onNavigate(pendingState);
				}
			}
		}
		refCount++;
	}

	public static void hide() {
		refCount--;
		if (0 == refCount) {
			if (started) {
				indicator.onResume();
			}
		}
	}
}
