/*
 * Static logger that sends each message to logcat and, as a local broadcast, to receivers inside
 * the app. init must run first, because every log method does nothing while no context is stored.
 * init reads both switches from PushPreferences only at call time, so later preference changes
 * apply only after init runs again.
 */
package ie.nordavex.extremepush.core;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.lang.ref.WeakReference;

public class Logger {
    private static boolean broadcastEnabled;
    /**
     * Held weakly, so the logger does not keep the application context alive; once it is cleared,
     * logging stops without error.
     */
    private static WeakReference<Context> appContextRef;
    private static String logPrefix = "[XPush] - ";
    private static boolean logcatEnabled;

    public static void init(Context context){
        try {
            // A null context disables logging by clearing the reference, but leaves the two
            // switches as they were.
            if ( context != null ) {
                appContextRef = new WeakReference<>(context.getApplicationContext());
                broadcastEnabled = PushPreferences.isLogIntentsEnabled(context);
                logcatEnabled = PushPreferences.isLogsEnabled(context);
            }
            else
            {
                appContextRef = null;
            }
        } catch (NullPointerException npe) {
            // A NullPointerException during setup also disables logging. The failure goes straight
            // to logcat, because the logger cannot be used yet.
            appContextRef = null;
            Log.d(logPrefix + "LogEventsUtils", "LogEventsUtils failed to initialise");
        }
    }

    public static void log( String tag, String logMessage ) {
        if ( appContextRef != null ) {
            Context context = appContextRef.get();
            if (context != null) {
                if (broadcastEnabled) {
                    // The broadcast uses action "ie.nordavex.extremepush.action_event_message"
                    // with the prefixed message in "extras_message". The tag is not included.
                    // LocalBroadcastManager keeps it inside the app process.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("ie.nordavex.extremepush.action_event_message")
                                    .putExtra("extras_message", logPrefix + logMessage));
                }
                if ( logcatEnabled ) {
                    Log.d(logPrefix + tag, logMessage);
                }
            }
        }
    }

    public static void logError( String tag, String logMessage, Throwable throwable ) {
        if ( appContextRef != null ) {
            Context context = appContextRef.get();
            if ( context != null ) {
                if (broadcastEnabled) {
                    // For errors the broadcast carries only the stack trace, not logMessage, while
                    // logcat receives both.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("ie.nordavex.extremepush.action_event_message")
                                    .putExtra("extras_message", logPrefix + Log.getStackTraceString(throwable)));
                }
                if ( logcatEnabled ) {
                    Log.e(logPrefix + tag, logMessage, throwable);
                }
            }
        }
    }

    public static void logException( String tag, Throwable throwable ) {
        if ( appContextRef != null  ) {
            Context context = appContextRef.get();
            if ( context != null ) {
                if (broadcastEnabled) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("ie.nordavex.extremepush.action_event_message")
                                    .putExtra("extras_message", logPrefix + Log.getStackTraceString(throwable)));
                }
                if (logcatEnabled) {
                    Log.e(logPrefix + tag, "Exception: ", throwable);
                }
            }
        }
    }
}
