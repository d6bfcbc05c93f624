/*
 * Handles the server's reply to a device registration request. It stores the returned device id
 * and key, saves a new server domain when one is sent back, and syncs beacons. When needed it
 * sends the registration again after a delay. Retries run on a Handler bound to the constructing
 * thread and pass this same handler to RegistrationSender, so each retry's response comes back
 * here. The context is held weakly, and once it is collected, responses and pending retries do
 * nothing.
 */
package ie.nordavex.extremepush.handler;

import android.content.Context;
import android.os.Handler;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.TextHttpResponseHandler;

import ie.nordavex.extremepush.beacon.BeaconSync;
import ie.nordavex.extremepush.config.TimingConfig;
import ie.nordavex.extremepush.core.DeviceInfo;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PowerOfTwoScaler;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.core.Scaler;

import java.lang.ref.WeakReference;

final class RegisterOnServerHandler extends TextHttpResponseHandler {

    /**
     * Weak so that a pending retry does not keep the context alive.
     */
    private WeakReference<Context> contextRef;
    private Runnable retryRunnable;
    private Handler handler;
    private Long baseDelay;
    private int maxRetries;
    /**
     * Advanced only for non-null failure bodies that do not parse as success. It also sets the
     * backoff step, which starts at zero.
     */
    private int retryCount;
    private Scaler backoffPolicy;

    public RegisterOnServerHandler(final Context context) {
        // new Handler() in initialize binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        initialize(context, TimingConfig.checkIntervalMillis, TimingConfig.maxRetries);
    }

    private void scheduleRetry() {
        Logger.log("RegisterOnServerHandler",
                "Delayed registration on : " + backoffPolicy.scale(baseDelay, retryCount) / 1000
                        + " seconds.");
        // The delay comes from baseDelay scaled by retryCount, and the log above reports the same
        // value in whole seconds.
        handler.postDelayed(retryRunnable, backoffPolicy.scale(baseDelay, retryCount));
    }

    private void initialize(final Context context, final Long baseDelay, final int maxRetries) {
        contextRef = new WeakReference<>(context);
        retryCount = 0;
        handler = new Handler();
        this.baseDelay = baseDelay;
        this.maxRetries = maxRetries;
        backoffPolicy = new PowerOfTwoScaler();
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                final Context context = contextRef.get();
                if (context != null) {
                    RegistrationSender.sendRegistration(context, RegisterOnServerHandler.this);
                }
            }
        };
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String responseString,
            final Throwable throwable) {
        final Context context = contextRef.get();
        if (context != null) {
            Logger.log("RegisterOnServerHandler",
                    "Could not register device on Server:" + responseString + ";\n" + throwable.getMessage());
            if (responseString == null) {
                // A failure with no body retries without advancing retryCount.
                scheduleRetry();
            } else if (!ResponseParser.parseSuccess(responseString)) {
                // After maxRetries counted retries, stop retrying and clear the stored server
                // device id.
                if (retryCount >= maxRetries) {
                    PushPreferences.setServerDeviceId(context, "");
                } else {
                    // Scheduled before the increment, so the first retry uses step 0, the next
                    // step 1, and so on.
                    scheduleRetry();
                    retryCount++;
                }
            }
        }
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers,
            final String responseString) {
        final Context context = contextRef.get();
        if (context != null) {
            if (responseString == null) {
                scheduleRetry();
            } else {
                Logger.log("RegisterOnServerHandler",
                        "Caught response:" + responseString);
                final String id = ResponseParser.parseId(responseString);
                final String deviceKey = ResponseParser.parseKey(responseString);
                // With no id, a non-empty domain that differs case-insensitively from the stored
                // URL is saved and retried. The id is still cleared below.
                if (id == null) {
                    final String domain = ResponseParser.parseDomain(responseString);
                    if (domain != null && !domain.isEmpty()
                            && !PushPreferences.getServerUrl(context).equalsIgnoreCase(domain)) {
                        PushPreferences.setServerUrl(domain, context);
                        scheduleRetry();
                    }
                }
                if (deviceKey != null) {
                    PushPreferences.setDeviceKey(context, deviceKey);
                }
                // Runs for every non-null response, whether or not an id came back.
                BeaconSync.syncBeaconSet(responseString, context);
                if (id != null) {
                    Logger.log("RegisterOnServerHandler",
                            "Registered on server with id: " + id);
                    PushPreferences.setServerDeviceId(context, id);
                    DeviceInfo.persist(context);
                    ConnectionManager.getInstance().setEnabled(true);
                } else {
                    Logger.log("RegisterOnServerHandler",
                            "Could not register device on Server");
                    PushPreferences.setServerDeviceId(context, "");
                }
            }
        }
    }

}
