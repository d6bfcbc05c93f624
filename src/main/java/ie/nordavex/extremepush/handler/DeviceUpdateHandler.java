/*
 * Handles the server reply to a device update and resends the same parameter map after a delay
 * when the send fails or returns no body. Retries reuse this handler object, so retryCount carries
 * across attempts and caps them at maxRetries; each delay is the base check interval scaled by the
 * backoff policy for the current count. A reply with a body marks the parameters as applied and
 * passes the body on to beacon synchronisation.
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
import ie.nordavex.extremepush.core.Scaler;

import java.lang.ref.WeakReference;
import java.util.Map;

final class DeviceUpdateHandler extends TextHttpResponseHandler {
    private WeakReference<Context> contextRef;
    private Map<String, String> params;
    private Handler handler;
    private int retryCount;
    private Long delay;
    private int maxRetries;
    private Scaler backoffPolicy;
    private Runnable retryRunnable;

    public DeviceUpdateHandler(Context context, Map<String, String> params) {
        initialize(context, params, TimingConfig.checkIntervalMillis, TimingConfig.maxRetries);
    }

    private void initialize(Context context, Map<String, String> params, Long delay, int maxRetries) {
        this.contextRef = new WeakReference<>(context);
        retryCount = 0;
        // Binds to the looper of the constructing thread; built inside DeviceUpdateTask.execute,
        // that is the API handler thread, where the retries then run.
        handler = new Handler();
        this.delay = delay;
        this.maxRetries = maxRetries;
        this.backoffPolicy = new PowerOfTwoScaler();
        this.params = params;
        // Resends with this same instance as callback, skipping silently once the context has been
        // collected.
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                Context context = contextRef.get();
                if (context != null) {
                    RegistrationSender.sendDeviceUpdate(context, DeviceUpdateHandler.this, DeviceUpdateHandler.this.params);
                }
            }
        };
    }

    private void scheduleRetry() {
        // The log shows whole seconds by integer division of the scaled millisecond delay.
        Logger.log("DeviceUpdateHandler","Delayed registration on : " + backoffPolicy.scale(delay, retryCount) / 1000 + " seconds.");
        handler.postDelayed(retryRunnable, backoffPolicy.scale(delay, retryCount));
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        if (contextRef.get() != null) {
            Logger.log("DeviceUpdateHandler", "Error on device update: " + s + ";\n" + throwable.getMessage());
            // No retry when the failure body still parses as success. The count is checked before
            // incrementing, so with maxRetries 3 retries are scheduled at counts 0, 1 and 2: three
            // retries, then none.
            if (!ResponseParser.parseSuccess(s) && retryCount < maxRetries) {
                scheduleRetry();
                retryCount++;
            }
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        Context context = contextRef.get();
        if (context != null) {
            // A null body schedules a retry while fewer than maxRetries were made, and counts it.
            if (s == null) {
                if (retryCount < maxRetries) {
                    scheduleRetry();
                    retryCount++;
                }
            } else {
                Logger.log("DeviceUpdateHandler","Catch on device update response:" + s);
                DeviceInfo.apply(context, params);
                BeaconSync.syncBeaconSet(s, context);
            }
        }
    }
}
