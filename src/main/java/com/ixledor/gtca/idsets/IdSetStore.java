/*
 * Persists the deduplicator's sent keys in the tracking model as one comma-separated string,
 * loading them when constructed and writing them back on save.
 */
package com.ixledor.gtca.idsets;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.TrackingModel;
import com.rennonex.k.events.EventDeduplicator;
import com.rennonex.util.Strings;

import java.util.HashSet;

/**
 * Keeps the sent keys as a comma-separated list in the tracking model.
 */
public class IdSetStore extends EventDeduplicator {

    private final TrackingModel tracking;

    public IdSetStore() {
        tracking = ModelRegistry.getTracking();
        final String trackingData = tracking.getTrackOnce();
        if (trackingData != null) {
            // A key that itself contains a comma is split into several keys when reloaded.
            final String[] keys = trackingData.split(",");
            if (keys != null) {
                for (String key : keys) {
                    sentKeys.add(key);
                }
            }
        }
    }

    @Override
    public void save() {
        final HashSet keys = getSentKeys();
        // Keys are joined in HashSet iteration order, so the stored order is not fixed.
        final String s = Strings.join("," , (String[])keys.toArray(new String[keys.size()]));
        tracking.setTrackOnce(s); 
    }

}
