/*
 * Funnels the SDK's outgoing API calls through one shared task queue that is drained on a
 * dedicated background HandlerThread. Each public hit or fetch method wraps its arguments in a
 * task, offers it to the queue and posts the drain runnable, which executes tasks in order until
 * the queue is empty or enabled turns false. init must run first: it sets the application context,
 * builds the tag and impression batching queues, starts GCM registration when no current
 * registration id is stored, and pauses draining while the device registers with the server.
 * Failed tag and impression batches are put back into their batching queues.
 */
package ie.nordavex.extremepush.handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

import ie.nordavex.extremepush.api.model.ImpressionItem;
import ie.nordavex.extremepush.api.model.TagItem;
import ie.nordavex.extremepush.beacon.BeaconId;
import ie.nordavex.extremepush.core.DeviceInfo;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.google.GoogleConnector;
import ie.nordavex.extremepush.location.LocationManager2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ConnectionManager {

    /**
     * Lazily created by getInstance; the drain runnable reads the queue through it, so it must be
     * the same object whose methods offer tasks.
     */
    private static ConnectionManager instance;
    private Context context;
    /**
     * Gate for draining: while false, tasks still accumulate in queue but are not executed until
     * setEnabled(true) posts a new drain.
     */
    private boolean enabled = true;
    /**
     * Unbounded FIFO of pending tasks, filled from any calling thread and consumed only by
     * processRunnable on handlerThread.
     */
    private BlockingQueue<BaseTask> queue = new LinkedBlockingQueue<>();
    /**
     * Both batching queues stay null until init runs, so addTag needs init first; they also
     * receive batches put back after a failed send.
     */
    private HitQueue<TagItem> tagQueue;
    private HitQueue<ImpressionItem> impressionQueue;
    /**
     * Drains tasks in FIFO order on handlerThread, checking enabled before each one, so clearing
     * it mid-drain stops after the current task. This runnable is the only consumer and runs on
     * one thread, so take() after the non-empty check returns at once. Extra posted copies are
     * harmless: they find the queue empty and return.
     */
    private final Runnable processRunnable = new Runnable() {
        @Override
        public void run() {
            while (!getInstance().queue.isEmpty() && enabled) {
                try {
                    getInstance().queue.take().execute();
                } catch (InterruptedException e) {
                    Logger.log("ConnectionManager", "Error retrieving task in mQueue");
                }
            }
        }
    };

    /**
     * Started once in the private constructor and never quit here; its Looper is what
     * processPendingRequests posts to, so every task's execute, and any Handler created inside it,
     * runs on this thread.
     */
    private final HandlerThread handlerThread = new HandlerThread("apiHandlerThread");

    private ConnectionManager() {
        handlerThread.start();
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Returns the stored GCM registration id, or an empty string when none is stored or it was
     * saved under a different app version code; an empty result makes init register again.
     */
    private String getRegistrationId(Context context) {
        String registrationId = PushPreferences.getRegistrationIid(context);
        if (registrationId.isEmpty()) {
            Logger.log("ConnectionManager", "Registration not found.");
            return "";
        }
        // A stored registration is dropped when the app version has changed.
        int registeredVersion = PushPreferences.getAppVersion(context);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            // The new version is saved before returning empty, so once a fresh id is stored the
            // next check passes.
            PushPreferences.setAppVersion(context,currentVersion);
            Logger.log("ConnectionManager", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Reads versionCode of the running package; Integer.MIN_VALUE on lookup failure is then
     * compared against the stored value like any other code.
     */
    private int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError("ConnectionManager","Could not get package name", e);
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Registers with GCM off the calling thread via AsyncTask. The background step returns a pair
     * of (id, error) whose error side is null only on success; onPostExecute then stores the id
     * and queues a device update, or on error clears the stored id so the next init tries again.
     */
    private void registerGcm(final Context context) {
        new AsyncTask<Void, String, Pair<String, String>>() {
            @Override
            protected Pair<String, String> doInBackground(Void... params) {
                try {
                    final com.google.android.gms.gcm.GoogleCloudMessaging gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(context);
                    return gcm == null ? Pair.create(null, "Error : GCM is null")
                            : Pair.create(gcm.register(new String[]{PushPreferences.getSenderId(context)}), null);
                } catch (IOException | NullPointerException ex) {
                    return Pair.create(null, "Error :" + ex.getMessage());
                }
            }

            @Override
            protected void onPostExecute(Pair<String, String> id) {
                if (id.second == null) {
                    String registrationId = id.first;
                    Logger.log("ConnectionManager", "Device registered, registration ID=" + registrationId);
                    PushPreferences.setRegistrationIid(registrationId, context);
                    updateDevice(context);
                } else {
                    PushPreferences.setRegistrationIid("", context);
                    Logger.log("ConnectionManager",
                            "Failed to register to GCM: " + id.second);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * True once the server has assigned a device id; used to skip timing uploads before
     * registration.
     */
    private boolean hasInboxData(Context context) {
        return !PushPreferences.getServerDeviceId(context).isEmpty();
    }

    /**
     * The application context is kept so tasks do not hold an Activity; it must be set before the
     * queues are built because QueueFactory reads getContext() for the files directory.
     */
    public void init(Context context, HitQueue.FlushMode tagFlushMode,HitQueue.FlushMode imoFlushMode, String imsi, int maxTags, int maxImpressions) {
        this.context = context.getApplicationContext();
        tagQueue = QueueFactory.createTagQueue(this, tagFlushMode, maxTags);
        impressionQueue = QueueFactory.createImpressionQueue(this, imoFlushMode, maxImpressions);
        String gcmRegistrationId = getRegistrationId(this.context);
        RegistrationSender.registerSenderId(imsi);
        Logger.log("ConnectionManager", "GCM id:" + gcmRegistrationId);
        if (gcmRegistrationId.isEmpty() && PushPreferences.isGcmEnabled(this.context)) {
            getInstance().registerGcm(this.context);
        }
        // With no server device id yet, draining is paused and a server registration is sent;
        // queued hits wait until setEnabled(true) is called.
        if (PushPreferences.getServerDeviceId(context).isEmpty()) {
            setEnabled(false);
            SafeResponseHandler handler = new SafeResponseHandler(this.context, new RegisterOnServerHandler(this.context));
            RegistrationSender.sendRegistration(this.context, handler);
        }
    }

    /**
     * Like every hit method below, queues a task and immediately posts a drain; the call returns
     * without waiting for the request.
     */
    public void hitBeacon(Context context, BeaconId beaconId, long distance) {
        queue.offer(new BeaconHitTask(context, beaconId, distance));
        processPendingRequests();
    }

    public void hitProximity(Context context, Location location) {
        queue.offer(new ProximityTask(context, location));
        processPendingRequests();
    }

    /**
     * Queues a RegisterTask, which sends the inbox request and publishes the parsed message
     * through InboxResponseHandler.
     */
    public void fetchInbox(Context context) {
        queue.offer(new RegisterTask(context));
        processPendingRequests();
    }

    public void hitActionDelivered(Context context, String segment) {
        queue.offer(new ActionDeliveredTask(context, segment));
        processPendingRequests();
    }

    /**
     * Delegates with a null path.
     */
    public void hitAction(Context context, String segment, Integer pageId) {
        hitAction(context, segment, null, pageId);
    }

    /**
     * Arguments map by position into HitActionTask: segment becomes action, path becomes data and
     * pageId becomes segmentId.
     */
    public void hitAction(Context context, String segment, String path, Integer pageId) {
        queue.offer(new HitActionTask(context, segment, path, pageId));
        processPendingRequests();
    }

    public void hitEvent(Context context, String category, String action, String label) {
        queue.offer(new EventHitTask(context, category, action, label));
        processPendingRequests();
    }

    /**
     * The activity stays weakly referenced so a pending badge request does not keep it alive.
     */
    public void fetchInboxBadge(Context context, WeakReference<Activity> activityRef) {
        queue.offer(new InboxBadgeTask(context, activityRef));
        processPendingRequests();
    }

    /**
     * Sent directly rather than queued, so it ignores enabled; while no server device id exists it
     * is dropped, not deferred.
     */
    public void sendTiming(Context context, Map<Long, Long> timeSpent, AsyncHttpResponseHandler timesHandler) {
        if (hasInboxData(context)) {
            RegistrationSender.sendTiming(context, timesHandler, timeSpent);
        }
    }

    /**
     * Hands the pair to the tag batching queue, whose flush mode decides when hitTags is called.
     */
    public void addTag(String name, String value) {
        tagQueue.enqueue(name, value);
    }

    /**
     * Package-private entry used by QueueFactory's providers when a tag batch is flushed.
     */
    void hitTags(List<TagItem> tags) {
        queue.offer(new TagsTask(context, tags));
        processPendingRequests();
    }

    /**
     * Posting a drain here restarts processing after a pause; when disabling, the posted runnable
     * just exits without executing anything.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        processPendingRequests();
    }

    /**
     * Also reached from registerGcm after a new registration id is stored.
     */
    public void updateDevice(Context context) {
        queue.offer(new DeviceUpdateTask(context));
        processPendingRequests();
    }

    public void hitBeaconExit(Context context, BeaconId beaconId, long distance) {
        queue.offer(new BeaconExitTask(context, beaconId, distance));
        processPendingRequests();
    }

    public void setLocation(Context context, String key) {
        queue.offer(new LocationSetTask(context, key));
        processPendingRequests();
    }

    void hitImpressions(List<ImpressionItem> impressions) {
        queue.offer(new ImpressionsTask(context, impressions));
        processPendingRequests();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * getLooper waits for the looper while the thread is alive and returns null otherwise; that
     * case is logged and no drain is posted, but the queued tasks stay in place.
     */
    public void processPendingRequests() {
        if (handlerThread.getLooper() == null) {
            Logger.log("ConnectionManager", "processPendingRequests - Looper null");
        } else {
            new Handler(handlerThread.getLooper()).post(processRunnable);
        }
    }

    public void hitLocation(Context context, String key) {
        queue.offer(new LocationHitTask(context, key));
        processPendingRequests();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each task keeps only a weak reference to its context, and every subclass skips its request
     * silently once that context has been collected. The base execute does nothing.
     */
    private abstract class BaseTask {
        protected final WeakReference<Context> contextRef;

        protected BaseTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        public void execute() {
        }
    }

    /**
     * On a failed send the same batch is put back into impressionQueue, so those items are kept
     * for a later flush.
     */
    private class ImpressionsTask extends BaseTask {

        private List<ImpressionItem> impressions;

        public ImpressionsTask(Context context, List<ImpressionItem> impressions) {
            super(context);
            this.impressions = impressions;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendImpressions(context, new SafeResponseHandler(context, new SuccessLogHandler("ConnectionManager", "On impressionsHit failure: ") {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                        impressionQueue.enqueueAll(impressions);
                    }
                }), impressions);
            }
        }
    }

    /**
     * Same requeue-on-failure pattern as ImpressionsTask, for tag batches going back into
     * tagQueue.
     */
    private class TagsTask extends BaseTask {

        private List<TagItem> tags;

        public TagsTask(Context context, List<TagItem> tags) {
            super(context);
            this.tags = tags;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendTags(context, new SafeResponseHandler(context, new SuccessLogHandler("ConnectionManager", "On tagsHit failure: ") {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                        tagQueue.enqueueAll(tags);
                    }
                }), tags);
            }
        }
    }

    private class BeaconExitTask extends BaseTask {
        private final BeaconId beaconId;
        private final long distance;

        public BeaconExitTask(Context context,BeaconId beaconId,long distance) {
            super(context);
            this.beaconId = beaconId;
            this.distance = distance;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendBeaconExit(context, new SafeResponseHandler(context, new PushMessageHandler(context, "ConnectionManager", "On beaconExit failure: ")), beaconId, distance);
            }
        }
    }

    private class BeaconHitTask extends BaseTask {
        private final BeaconId beaconId;
        private final long distance;

        public BeaconHitTask(Context context,BeaconId beaconId,long distance) {
            super(context);
            this.beaconId = beaconId;
            this.distance = distance;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendBeaconHit(context, new SafeResponseHandler(context, new PushMessageHandler(context, "ConnectionManager", "On beaconHit failure: ")), beaconId, distance);
            }
        }
    }

    /**
     * Sends the key together with the last known location read at execute time, not at the moment
     * the task was queued.
     */
    private class LocationHitTask extends BaseTask {
        private final String key;

        public LocationHitTask(Context context,String key) {
            super(context);
            this.key = key;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendLocationHit(context, new SafeResponseHandler(context, new PushMessageHandler(context, "ConnectionManager", "HitLocation failed: ")), key, LocationManager2.getInstance().getLastKnownLocation());
            }
        }
    }

    private class LocationSetTask extends BaseTask {
        private final String key;

        public LocationSetTask(Context context,String key) {
            super(context);
            this.key = key;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendLocationSet(context, new SafeResponseHandler(context, new PushMessageHandler(context, "ConnectionManager", "HitLocation failed: ")), key, LocationManager2.getInstance().getLastKnownLocation());
            }
        }
    }

    private class ActionDeliveredTask extends BaseTask {
        private final String action;

        public ActionDeliveredTask(Context context,String action) {
            super(context);
            this.action = action;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendActionDelivered(context, new SafeResponseHandler(context, new SuccessLogHandler("ConnectionManager","ActionDelivered failed.")), action);
            }
        }
    }

    private class HitActionTask extends BaseTask {
        private final String action;
        private final String data;
        private final Integer segmentId;

        public HitActionTask(Context context,String action,String data,Integer segmentId) {
            super(context);
            this.action = action;
            this.data = data;
            this.segmentId = segmentId;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendHitAction(context,
                        new SafeResponseHandler(context, new SuccessLogHandler("ConnectionManager", "HitAction failed.")),
                        action, data, segmentId);
            }
        }
    }

    /**
     * When the Google API client is not connected, the task re-queues itself through hitProximity
     * after one second instead of sending; this repeats each second for as long as the client
     * stays disconnected.
     */
    private class ProximityTask extends BaseTask {
        private final Location location;

        public ProximityTask(Context context,Location location) {
            super(context);
            this.location = location;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                if (GoogleConnector.getInstance().getApiClient().isConnected()) {
                    RegistrationSender.sendProximity(context, new SafeResponseHandler(context, new LocationResponseHandler(context)), location);
                } else {
                    // new Handler() binds to the current thread's looper, which is handlerThread's
                    // because execute runs there, so the delayed retry runs on the same background
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hitProximity(context, location);
                        }
                    }, 1000); // retry
                }
            }
        }
    }

    private class InboxBadgeTask extends BaseTask {

        WeakReference<Activity> activityRef;

        public InboxBadgeTask(Context context, WeakReference<Activity> activityRef) {
            super(context);
            this.activityRef = activityRef;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendInboxBadgeRequest(context, new SafeResponseHandler(context, new InboxBadgeHandler(context, activityRef)));
            }
        }
    }

    private class RegisterTask extends BaseTask {

        public RegisterTask(Context context) {
            super(context);
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendInboxRequest(context, new SafeResponseHandler(context, new InboxResponseHandler(context)));
            }
        }
    }

    private class EventHitTask extends BaseTask {
        private final String category;
        private final String action;
        private final String label;

        public EventHitTask(Context context,String category,String action,String label) {
            super(context);
            this.category = category;
            this.action = action;
            this.label = label;
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                RegistrationSender.sendEventHit(context, new SafeResponseHandler(context, new PushMessageHandler(context, "ConnectionManager", "Event hit failed.")), category, action, label);
            }
        }
    }

    /**
     * Collects device parameters at execute time; when the map is empty nothing is sent and the
     * handler built beforehand is discarded.
     */
    private class DeviceUpdateTask extends BaseTask {

        protected DeviceUpdateTask(Context context) {
            super(context);
        }

        @Override
        public void execute() {
            final Context context = contextRef.get();
            if (context != null) {
                Map<String, String> params = DeviceInfo.collect(context);
                SafeResponseHandler handler = new SafeResponseHandler(context, new DeviceUpdateHandler(context, params));
                if (!params.isEmpty()) {
                    RegistrationSender.sendDeviceUpdate(context, handler, params);
                }
            }
        }
    }
}
