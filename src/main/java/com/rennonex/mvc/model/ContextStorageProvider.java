/*
 * Builds one preference-backed Storage from the Android context given at construction. getStorage
 * returns that same instance on every call and never creates another.
 */
package com.rennonex.mvc.model;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextStorageProvider implements StorageProvider
{
    private WeakReference<Context> contextRef;
    private PreferenceStorage storage;

    public ContextStorageProvider(Context context)
    {
        contextRef = new WeakReference<Context>(context);
        storage = new PreferenceStorage(context);
    }

    @Override
    public Storage getStorage()
    {
        return storage;
    }

}
