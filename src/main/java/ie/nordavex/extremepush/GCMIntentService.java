package ie.nordavex.extremepush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.NotificationHelper;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.handler.ConnectionManager;
import ie.nordavex.extremepush.handler.ResponseParser;
import ie.nordavex.extremepush.init.AppInitializer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a GCM message that Receiver hands on under a wake lock. A push (it carries "xpush") is
 * reported delivered, then broadcast in-app or shown as a notification as PushMessageHandler does.
 */
public class GCMIntentService extends IntentService {

    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        super(TAG);
    }

    /**
     * Releases the wake lock Receiver took for this intent.
     */
    public static void completeIntent(Intent intent) {
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        JSONObject json = new JSONObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    json.put(key, String.valueOf(extras.get(key)));
                } catch (JSONException e) {
                    Logger.logException(TAG, e);
                }
            }
        }
        PushMessage message = ResponseParser.parsePushMessage(json.toString(), new WeakReference<Context>(this), false);
        if (message == null) {
            completeIntent(intent);
            return;
        }
        ConnectionManager.getInstance().hitActionDelivered(this, message.pushActionId);
        if ((TextUtils.equals(message.um, "inapp") && !TextUtils.isEmpty(message.url))
                || (PushPreferences.isActivityState(this) && PushPreferences.isImmediatePushProcessing(this))) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ie.nordavex.extremepush.action_message")
                    .putExtra("ie.nordavex.extremepush.GCMIntenService.extras_push_message", message));
            completeIntent(intent);
        } else {
            // completes the intent once the notification is posted
            NotificationHelper.showNotification(this, message, intent);
        }
    }

    /**
     * The GCM broadcast receiver: keeps the device awake while GCMIntentService runs.
     */
    public static class Receiver extends WakefulBroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            startWakefulService(context, intent.setClass(context, GCMIntentService.class));
        }
    }
}
