/*
 * Stores a single tracking key string, "trackonce", registered with addPersistentKey, with a
 * getter and a setter.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class TrackingModel extends Model {

    public TrackingModel(Storage storage) {
        super("tracking", storage);
        addPersistentKey("trackonce", String.class);
    }

    public String getTrackOnce() {
        return (String) getRaw("trackonce");
    }

    public void setTrackOnce(String key) {
        builder().set("trackonce", (Object) key).commit();
    }
}
