/*
 * Holds the push notification settings: daily, timed and promo switches plus the push token. The
 * constructor turns all three switches on by default, while the token stays null until it is
 * written.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class PushSettingsModel extends Model {

    public PushSettingsModel(Storage storage) {
        super("pushSettings", storage);
        addPersistentKey("pushDaily", Boolean.class);
        addPersistentKey("pushTimed", Boolean.class);
        addPersistentKey("pushPromo", Boolean.class);
        addPersistentKey("pushToken", String.class);
        // These defaults let the boolean getters unbox without a null value.
        setValue("pushDaily", true);
        setValue("pushTimed", true);
        setValue("pushPromo", true);
    }

    public boolean isPushDaily() {
        return ((Boolean) getRaw("pushDaily")).booleanValue();
    }

    public boolean isPushTimed() {
        return ((Boolean) getRaw("pushTimed")).booleanValue();
    }

    public String getPushToken() {
        return (String) getRaw("pushToken");
    }

    public boolean isPushPromo() {
        return ((Boolean) getRaw("pushPromo")).booleanValue();
    }
}
