package com.ixledor.gtca.views.helpers;

import android.content.Context;

import com.ixledor.slots.R;

/**
 * Finds the bundled drawable for a game or image name. A path or URL is reduced to its file name
 * without extension, so "icons/hollywoodstar.png" and "hollywoodstar" name the same drawable.
 */
public class ResourceLookup {

    /**
     * Returns 0 when no drawable of that name exists.
     */
    public static int getDrawableId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        String key = name.substring(name.lastIndexOf('/') + 1);
        int dot = key.lastIndexOf('.');
        if (dot > 0) {
            key = key.substring(0, dot);
        }
        key = key.toLowerCase().replace('-', '_');
        return context.getResources().getIdentifier(key, "drawable", context.getPackageName());
    }

    /**
     * Like getDrawableId, but a game without its own image shows the coming-soon art.
     */
    public static int getGameImageResId(Context context, String gameName) {
        int id = getDrawableId(context, gameName);
        return id != 0 ? id : R.drawable.coming_soon;
    }
}
