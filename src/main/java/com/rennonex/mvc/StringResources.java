/*
 * TextProvider backed by Android string resources: each key is looked up through the Context and
 * formatted with optional parameters. The Context is held weakly, so once it is collected the
 * instance methods pass null and get back a placeholder naming the key instead of throwing.
 * translate reads from assets rather than resources.
 */
package com.rennonex.mvc;

import android.content.Context;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.mvc.text.TextFormatter;
import com.rennonex.mvc.text.TextProvider;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class StringResources
        implements TextProvider {
    private WeakReference<Context> contextRef;

    public StringResources(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static String lookup(String key, Context context) {
        return lookup(key, null, context);
    }

    public static String lookup(String key, Hashtable parameters, Context context) {
        String result;
        if (context != null) {
            String pattern = com.rennonex.android.base.res.StringResources.getStringResource(context, key);
            result = TextFormatter.format(pattern, parameters, key);
        } else {
            result = "COULDN'T LOOKUP (context == null): " + key;
        }
        return result;
    }

    @Override
    public String translate(String key) {
        return AssetLoader.readString(key);
    }

    @Override
    public String translateWith(String key, Hashtable data) {
        return lookup(key, data, (Context) this.contextRef.get());
    }

    @Override
    public String translateKey(String key) {
        return lookup(key, (Context) this.contextRef.get());
    }
}
