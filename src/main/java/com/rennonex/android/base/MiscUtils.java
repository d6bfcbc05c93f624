package com.rennonex.android.base;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiscUtils {
    private static Handler handler;

    /**
     * Indents a JSON object or array for logging; other text is returned unchanged.
     */
    public static String formatJson(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException e) {
            // not JSON
        }
        return text;
    }

    /**
     * Runs the task on the main thread after delayMs milliseconds.
     */
    public static void runDelayed(int delayMs, Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(task, delayMs);
    }
}
