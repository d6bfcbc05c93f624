package com.rennonex.mvc.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennonex.mvc.callback2.Callback;

/**
 * Keeps the flags of the latest event, and when it came, in the app's preferences.
 */
public class PreferenceStoreAdapter implements Callback {
    private final SharedPreferences prefs;

    public PreferenceStoreAdapter(Context context) {
        prefs = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    @Override
    public void onEvent() {
        onEvent(null);
    }

    @Override
    public void onEvent(String flags) {
        prefs.edit().putString("flags", flags).putLong("time", System.currentTimeMillis()).apply();
    }
}
