/*
 * Static front end over one TextProvider: it translates keys directly or passes the result to a
 * callback for a target id. setProvider must run first; until then provider is null and every call
 * throws a NullPointerException.
 */
package com.rennonex.mvc;

import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.mvc.text.TextProvider;

import java.util.Hashtable;

public class Localizer {
    private static TextProvider provider;

    public Localizer() {
    }

    public static String translate(String key) {
        return provider.translateKey(key);
    }

    public static void translateInto(CallbackListener callback, int target, String key) {
        callback.dispatch(target, provider.translateKey(key));
    }

    public static void translateIntoWithArgs(CallbackListener callback, int target, String key, Hashtable args) {
        callback.dispatch(target, provider.translateWith(key, args));
    }

    public static void setProvider(TextProvider p) {
        provider = p;
    }
}
