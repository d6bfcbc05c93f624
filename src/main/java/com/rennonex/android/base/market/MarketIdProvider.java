package com.rennonex.android.base.market;

import android.content.Context;

import java.util.UUID;

/**
 * Makes a random id for this installation; the caller stores it.
 */
public class MarketIdProvider {
    private final Context context;

    public MarketIdProvider(Context context) {
        this.context = context;
    }

    public UUID getId() {
        return UUID.randomUUID();
    }
}
