/*
 * Persists a model's persistent keys as Java-serialized, Base64-encoded strings in the app
 * configuration, one entry per key named by keyFor. save walks getKeys and skips null values. load
 * decodes the same entries back into the model through setValue. A model named "device" is never
 * read from the configuration: load instead fills its width, height and dpi keys from the current
 * screen.
 */
package com.rennonex.mvc.model;

import android.content.Context;
import android.util.Base64;

import com.rennonex.android.base.AndroidConfig;
import com.rennonex.device.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.Vector;

class PreferenceStorage implements Storage
{
    private WeakReference<Context> contextRef;

    public PreferenceStorage(Context context)
    {
        contextRef = new WeakReference<>(context);
    }

    // Storage key of a model value: "<model name>_<key>"
    public String keyFor(Model l, String k)
    {
        return l.getName() + "_" + k;
    }

    @Override
    public void save(Model l)
    {
        Vector t = l.getKeys();
        for (int i = 0, s = t.size(); i < s; i++)
        {
            String key = (String) t.get(i);
            Object value = l.getRaw(key);
            // Nothing is written for a null value, so this code does not overwrite an entry saved
            // earlier under that key.
            if (value == null)
                continue;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try
            {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(value);
                oos.close();

                byte[] buf = baos.toByteArray();

                String encoded = android.util.Base64.encodeToString(buf, Base64.DEFAULT);
                AndroidConfig.setString(keyFor(l, key), encoded);
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void load(Model l)
    {
        if ("device".equals(l.getName()))
        {
            // Uses the weakly held context. The model must declare width, height and dpi, because
            // setValue throws for undeclared keys.
            DeviceInfo di = new DeviceInfo(contextRef.get());
            l.setValue("width", di.getScreenWidth());
            l.setValue("height", di.getScreenHeight());
            // The dpi value is passed as an int; if dpi is declared Long, setValue widens it.
            l.setValue("dpi", (int) di.getDensityDpi());
        } else
        {
            Vector t = l.getKeys();
            for (int i = 0, s = t.size(); i < s; i++)
            {
                String key = (String) t.get(i);
                String store = keyFor(l, key);

                if (AndroidConfig.hasKey(store))
                {
                    Object o = null;
                    String encoded = (String) AndroidConfig.getString(store, null);

                    if (encoded == null)
                        continue;

                    try
                    {
                        byte[] data = null;

                        data = Base64.decode(encoded, Base64.DEFAULT);
                        ObjectInputStream ois;

                        ois = new ObjectInputStream(new ByteArrayInputStream(data));
                        o = ois.readObject();
                        // setValue enforces the declared type, so a stored value of another class
                        // throws ClassCastException, which neither catch below handles.
                        l.setValue(key, o);
                        ois.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
