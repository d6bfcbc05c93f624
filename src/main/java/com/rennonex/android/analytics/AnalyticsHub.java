/*
 * Dispatches events to its listeners through a new IdSetStore, and hands the current Activity to
 * each registered listener.
 */
package com.rennonex.android.analytics;

import android.app.Activity;

import com.ixledor.gtca.idsets.IdSetStore;
import com.rennonex.k.events.EventDispatcher;
import com.rennonex.k.events.EventListener;

public class AnalyticsHub extends EventDispatcher {
	public AnalyticsHub()
	{
		super(new IdSetStore());
	}

	public void propagateActivity(Activity activity)
	{
		// The cast requires every registered listener to implement AnalyticsListener.
		for (EventListener el: listeners)
		{
			((com.rennonex.android.analytics.AnalyticsListener)el).setActivity(activity);
		}
	}
}
