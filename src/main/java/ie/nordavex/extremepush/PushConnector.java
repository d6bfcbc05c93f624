/*
 * Connects the push SDK to the life cycle of one activity. Builder saves the app key, sender id
 * and main activity name, then initializes the SDK. The private constructor registers the popup
 * manager on the EventBus and starts the geo and beacon services when they are enabled.
 * messageReceiver is registered in onResume and removed in onPause, so broadcast pushes reach the
 * listener only while an activity is resumed. onResume also handles the push the activity was
 * opened with. onDestroy undoes the bus and beacon-receiver registrations.
 */
package ie.nordavex.extremepush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.beacon.BeaconServiceController;
import ie.nordavex.extremepush.core.ActivityTracker;
import ie.nordavex.extremepush.core.EventBus;
import ie.nordavex.extremepush.core.NotificationHelper;
import ie.nordavex.extremepush.core.PopupManager;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.handler.ConnectionManager;
import ie.nordavex.extremepush.init.AppInitializer;
import ie.nordavex.extremepush.location.ServiceStarter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The push SDK's public API. Built from the main activity with Builder(appKey, senderId).create(activity),
 * then fed that activity's life cycle: onStart, onResume, onPause, onStop, onDestroy.
 */
public class PushConnector {

    /**
     * Must stay identical to the key under which GCMIntentService puts the parsed PushMessage, or
     * getParcelableExtra finds nothing.
     */
    private static final String EXTRA_PUSH_MESSAGE = "ie.nordavex.extremepush.GCMIntenService.extras_push_message";

    /**
     * The application context is kept, not the activity; all preference, receiver and broadcast
     * calls go through it.
     */
    private final Context context;
    /**
     * One manager per connector: it is put on the bus in the constructor, attached to each resumed
     * activity, detached on pause and taken off the bus in onDestroy.
     */
    private final PopupManager popupManager = new PopupManager();
    /**
     * Null means pushes are still handled but nobody is told.
     */
    private PushListener listener;
    /**
     * Set only when beacons were enabled at construction; onDestroy clears it after unregistering.
     */
    private BroadcastReceiver beaconReadyReceiver;

    /**
     * Pushes broadcast while an activity is resumed; in-app ones also queue a popup.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Relies on every broadcast on this action carrying the PushMessage extra, as
            // GCMIntentService adds it; message is not null-checked.
            PushMessage message = intent.getParcelableExtra(EXTRA_PUSH_MESSAGE);
            // A popup is queued only for in-app pushes that have a url, and only while in-app
            // display is enabled; the listener is told in every case.
            if (TextUtils.equals(message.um, "inapp") && !TextUtils.isEmpty(message.url) && PushPreferences.isInAppEnabled(context)) {
                popupManager.enqueue(message);
            }
            if (listener != null) {
                listener.onPushReceived(message);
            }
        }
    };

    /**
     * Holds both keys; nothing is stored until create runs.
     */
    public static class Builder {
        private final String appKey;
        private final String senderId;

        public Builder(String appKey, String senderId) {
            this.appKey = appKey;
            this.senderId = senderId;
        }

        /**
         * Stores the keys, starts the SDK (registration with GCM and the push server) and its
         * location and beacon services where enabled.
         */
        public PushConnector create(Activity activity) {
            // Preferences are written first, then the SDK is initialized, then the connector is
            // built, whose constructor reads the geo and beacon flags from these same preferences.
            PushPreferences.setServerAppKey(appKey, activity);
            PushPreferences.setSenderId(senderId, activity);
            PushPreferences.setMainActivityName(activity);
            AppInitializer.init(activity);
            return new PushConnector(activity);
        }
    }

    private PushConnector(Activity activity) {
        context = activity.getApplicationContext();
        EventBus.getBus().register(popupManager);
        // The geo and beacon flags are read here only once; onResume and onPause read the beacon
        // flag again on each call.
        if (PushPreferences.isGeoEnabled(context)) {
            ServiceStarter.start(context);
        }
        if (PushPreferences.isBeaconEnabled(context)) {
            BeaconServiceController.getInstance().attach(context);
            // Registered before startService, so a started broadcast sent right after the service
            // starts is not missed.
            BroadcastReceiver ready = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BeaconServiceController.getInstance().onServiceReady();
                }
            };
            beaconReadyReceiver = ready;
            IntentFilter started = new IntentFilter("ie.nordavex.extremepush.BEACON_SERVICE_STARTED");
            // From Android 13 the export flag can be passed, and RECEIVER_NOT_EXPORTED keeps other
            // apps from delivering this action; older releases use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(ready, started, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(ready, started);
            }
            BeaconServiceController.getInstance().startService(context);
        }
    }

    /**
     * A user property or tag, e.g. ("user.subscribed", "true").
     */
    public void setUserAttribute(String name, String value) {
        ConnectionManager.getInstance().addTag(name, value);
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setPushListener(PushListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        ActivityTracker.getInstance().activityStarted(activity);
    }

    /**
     * The device as the push server knows it: its server id and GCM token.
     */
    public Map<String, String> getDeviceInfo(Context context) {
        // Both values are read from PushPreferences on each call.
        Map<String, String> info = new HashMap<>();
        info.put("id", PushPreferences.getServerDeviceId(context));
        info.put("token", PushPreferences.getRegistrationIid(context));
        return info;
    }

    /**
     * Resume. A push the activity was opened with from a notification is reported, its url
     * opened, and handed to the listener.
     */
    public void onResume(Activity activity) {
        // GCMIntentService checks this flag, together with immediate processing, before
        // broadcasting a push instead of posting a notification.
        PushPreferences.setActivityState(true, context);
        ActivityTracker.getInstance().activityResumed(activity);
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, new IntentFilter("ie.nordavex.extremepush.action_message"));
        popupManager.attachActivity(activity);
        if (PushPreferences.isBeaconEnabled(context)) {
            BeaconServiceController.getInstance().enterForeground();
        }
        if (PushPreferences.isInboxBadgeEnabled(context)) {
            ConnectionManager.getInstance().fetchInboxBadge(context, new WeakReference<>(activity));
        }
        Intent intent = activity.getIntent();
        // The marker extra is removed before handling, so a later resume with the same intent does
        // not report or open the push again.
        if (intent != null && intent.getBooleanExtra("extras_from_notification", false)) {
            intent.removeExtra("extras_from_notification");
            PushMessage message = intent.getParcelableExtra(EXTRA_PUSH_MESSAGE);
            // The open is reported to the server before any url is opened or the listener is
            // called.
            ConnectionManager.getInstance().hitAction(context, message.pushActionId, null);
            if (!TextUtils.isEmpty(message.url)) {
                // In-app pushes open their url inside the app; any other url goes to openUrl.
                if (TextUtils.equals(message.um, "inapp")) {
                    NotificationHelper.openInAppActivity(activity, message.url);
                } else {
                    NotificationHelper.openUrl(activity, message.url);
                }
            }
            if (listener != null) {
                listener.onPushReceived(message);
            }
        }
    }

    /**
     * Pause.
     */
    public void onPause(Activity activity) {
        // With the flag cleared, GCMIntentService broadcasts only in-app pushes that have a url,
        // and messageReceiver is no longer registered to receive them.
        PushPreferences.setActivityState(false, context);
        ActivityTracker.getInstance().activityPaused(activity);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
        // The popup manager stays on the bus until onDestroy; only the activity is let go here.
        popupManager.detachPopup(activity);
        if (PushPreferences.isBeaconEnabled(context)) {
            BeaconServiceController.getInstance().enterBackground();
        }
    }

    /**
     * Stop.
     */
    public void onStop(Activity activity) {
        ActivityTracker.getInstance().activityStopped(activity);
    }

    /**
     * Destroy: this instance's popups stop listening for close events.
     */
    public void onDestroy(Activity activity) {
        EventBus.getBus().unregister(popupManager);
        if (beaconReadyReceiver != null) {
            // Unregistered from the same application context it was registered on; clearing the
            // field makes a repeat call skip this.
            context.unregisterReceiver(beaconReadyReceiver);
            beaconReadyReceiver = null;
        }
    }
}
