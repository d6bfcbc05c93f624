package com.rennonex.android.analytics;

import android.app.Activity;

import com.rennonex.k.events.EventListener;

/**
 * Extension to allow Activity bindings to analytics facilities
 */
public interface AnalyticsListener extends EventListener {
    /**
     * Receives the current activity; AnalyticsHub.propagateActivity passes it to every listener.
     */
    public void setActivity(Activity activity);
}
