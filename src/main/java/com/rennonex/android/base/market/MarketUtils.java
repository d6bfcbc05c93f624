package com.rennonex.android.base.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * A helper to easy open the google play store.
 * 
 */
public class MarketUtils {
    /**
     * Builds an internet url for the Google playstore.
     * 
     * @param packageName the package name of the app
     * @return the url of the app's store page
     */
    public static String playStoreUrl(String packageName) {
        return "http://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * opens a browser pointing to the google playstore
     * 
     * @param context
     * @param packageName
     * @param killIt if true, calls finish() on <code>context</code> if it is an activity.
     */
    public static void openPlayStore(Context context, String packageName, boolean killIt) {
        startViewIntent(context, playStoreUrl(packageName), killIt);
    }

    /**
     * opens a browser pointing to the google playstore from own application store.
     * 
     * @param context
     * @param killIt if true, calls finish() on <code>context</code> if it is an activity.
     */
    public static void openOwnPlayStore(Context context, boolean killIt) {
        // Uses the calling app's own package name, so its own store page is opened.
        openPlayStore(context, context.getPackageName(), killIt);
    }

    private static void startViewIntent(Context context, String url, boolean killIt) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Without this flag startActivity fails when the context is not an activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            try {
                context.startActivity(intent);
                // The caller is finished only after the store page was started, so it stays open
                // when no app can handle the URL.
                if (killIt && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles the view intent; the calling activity is
                // then not finished.
                Toast.makeText(context, "Unkown Error", Toast.LENGTH_LONG).show();
            }
        }
    }
}
