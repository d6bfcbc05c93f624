package ie.nordavex.extremepush.init;

import android.content.Context;

import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.google.GoogleConnector;
import ie.nordavex.extremepush.handler.ConnectionManager;
import ie.nordavex.extremepush.handler.HitQueue;

/**
 * Starts the SDK once per process: logging, the Google API client and the server connection. The
 * public API calls it from the main activity; the SDK's services call it when the system starts
 * them in a fresh process. Runs on the main thread.
 */
public class AppInitializer {

    private static boolean initialized;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Context app = context.getApplicationContext();
        Logger.init(app);
        GoogleConnector.create(app);
        ConnectionManager.getInstance().init(app,
                PushPreferences.isTagBatching(app) ? HitQueue.FlushMode.VISIBILITY : HitQueue.FlushMode.INSTANT,
                PushPreferences.isImpBatching(app) ? HitQueue.FlushMode.VISIBILITY : HitQueue.FlushMode.INSTANT,
                PushPreferences.getServerAppKey(app), PushPreferences.getTagStoreLimit(app), PushPreferences.getImpStoreLimit(app));
    }
}
