/*
 * Bound service that downloads packages one at a time from a FIFO queue of names, and init must
 * run first because it creates the queue, the downloader and the downloader's handler. The head of
 * the queue runs as a DownloadTask, and the downloader reports back through this class's
 * DownloadListener methods. Those methods advance or clear the queue, forward events to an outside
 * listener and update system notifications keyed by the name's hashCode. The queue is saved to
 * AndroidConfig as a semicolon-joined string and restored once by loadQueue. tick is meant to be
 * polled to deliver held finish events, repeat progress and restart after a stop request.
 */
package com.rennonex.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.AndroidConfig;
import com.rennonex.android.base.storage.StorageManager;
import com.rennonex.android.named.StringSource;
import com.rennonex.android.download.ShellDownloader;
import com.rennonex.android.download.ShellDownloaderFactory;
import com.rennonex.downloader.Downloader.DownloadListener;
import com.rennonex.downloader.Downloader.DownloadResult;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadError;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloaderService extends Service implements DownloadListener {
    private final LocalBinder binder = new LocalBinder();
    private DownloadThread currentTask;
    private Downloader downloader;
    /**
     * Receives message codes from the downloader and XmlLoader: 3001, the XML IOException code,
     * carries no error, 2004 also clears active, 2004 and 4000 map to NETWORK_ERROR, and anything
     * else maps to UNKNOWN. Every message, 3001 included, removes the current package from the
     * queue and cancels its task and notification.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DownloadResult.DownloadError error  = DownloadResult.DownloadError.NONE;
            // message codes posted by the downloader and the xml loader
            switch (msg.what) {
            case 3001:
                break;

            case 2004:
                active = false;
                error = DownloadResult.DownloadError.NETWORK_ERROR;
                break;

            case 4000:
                error = DownloadResult.DownloadError.NETWORK_ERROR;
                break;

            default:
                error = DownloadResult.DownloadError.UNKNOWN;
            }
            String game = currentName;
            if (game != null) {
                removeFromQueue(game);
            }
            if (listener != null && error != DownloadError.NONE) {
                listener.onError(game, error);
            }
        }
    };
    private ArrayList<String> initialList;
    private ArrayList<String> queue;
    private ArrayList<String> finishedNames;
    private ShellDownloader config;
    private boolean active = true;
    private boolean listLoaded = false;
    private HashMap<String, Notification> notifications = new HashMap<String, Notification>();

    private boolean flushPending = true;
    private String currentName;
    private int progress;
    private String progressName;
    private boolean stopRequested = false;
    private DownloadListener listener;
    private ActivityProvider settings;
    private Context context;

    public class LocalBinder extends Binder {
        public DownloaderService getService() {
            return DownloaderService.this;
        }
    }

    /**
     * Only DOWNLOADING notifications are kept in the map, so only those can be updated later.
     * Because the id is the name's hashCode, each new state replaces the earlier notification for
     * that package.
     */
    private void showNotification(String game, ShellDownloaderFactory.DownloadState state) {
        if (config.getHost().getNotifier() != null) {
            StringSource title = config.getHost().getPackage(game);
            Notification n = config.getHost().getNotifier().createNotification(settings.getActivity(), title, state);
            if (n != null) {
                if (state == ShellDownloaderFactory.DownloadState.DOWNLOADING) {
                    notifications.put(game, n);
                }
                NotificationManager man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                man.notify(game.hashCode(), n);
            }
        }
    }

    /**
     * Does nothing when there is no notifier or the package has no stored DOWNLOADING
     * notification.
     */
    private void updateNotification(String game, ShellDownloaderFactory.DownloadState state, Object hint) {
        if (config.getHost().getNotifier() != null && notifications.containsKey(game)) {
            Notification n = notifications.get(game);
            config.getHost().getNotifier().updateNotification(n, state, hint);
            NotificationManager man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            man.notify(game.hashCode(), n);
        }
    }

    /**
     * When ok is true the name is removed from the queue, and if it is the current name its task
     * is cancelled. currentName is left as it is, and the notification is cancelled in any case.
     */
    private void finishDownload(String game, boolean ok) {
        if (ok) {
            synchronized (queue) {
                queue.remove(game);
            }
        }

        if (game != null) {
            if (isCurrent(game)) {
                if (currentTask != null) {
                    currentTask.cancel2();
                    currentTask = null;
                }
            }
            cancelNotification(game);
        }
    }

    /**
     * Removes the given package, then starts the new head of the queue. With an empty queue the
     * host is asked for a null package, and when it returns no source, currentName is cleared and
     * nothing runs.
     */
    private void startNext(String game) {
        String current = null;
        synchronized (queue) {
            if (game != null) {
                queue.remove(game);
            }

            // Acts as an if statement, because the loop breaks after reading the first element.
            while (queue.size() > 0) {
                current = queue.get(0);
                break;
            }
        }
        config.getHost().notifyChanged();

        currentTask = null;
        StringSource source = config.getHost().getPackage(current);
        if (source != null) {
            currentTask = new DownloadTask(source);
            currentName = source.get();
            currentTask.start();
            showNotification(source.get(), ShellDownloaderFactory.DownloadState.DOWNLOADING);
        } else {
            currentName = null;

        }
    }

    private void removeNotification(String game) {
        if (notifications.containsKey(game)) {
            notifications.remove(game);
        }
    }

    private void cancelNotification(String game) {
        NotificationManager man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        man.cancel(game.hashCode());
    }


    public void init(Context context, ActivityProvider settings, ShellDownloader config, DownloadListener listener, ArrayList<String> initialList, String baseUrl) {
        this.context = context;

        this.settings = settings;
        this.listener = listener;
        this.config = config;
        this.initialList = initialList;
        queue = new ArrayList<String>();
        finishedNames = new ArrayList<String>();

        downloader = config.createDownloader();
        downloader.setHandler(handler);

        downloader.init(baseUrl, config, this);
    }

    public int getStatus(String game) {
        if (downloader != null) {
            return downloader.getStatus(context, game);
        } else {
            return -2;
        }
    }

    public int getRequiredSpace(String game) {
        if (downloader != null) {
            return downloader.getRequiredSpace(context, game);
        } else {
            return -2;
        }
    }

    /**
     * Returns -4 when the space required exceeds the free bytes, and otherwise 0; with no
     * downloader, required is -2, so the result is 0.
     */
    public int checkStorage(String game) {
        int result = 0;
        int required = getRequiredSpace(game);
        long available = StorageManager.getAvailableBytes();
        if (required > available) {
            result = -4;
        }
        return result;
    }

    public int getInstalledVersion(String game) {
        if (downloader != null) {
            return downloader.getInstalledVersion(context, game);
        } else {
            return -2;
        }
    }

    /**
     * Until the index is loaded the downloader cannot answer, so the games database is asked
     * instead.
     */
    public boolean isInstalled(String game) {
        if (downloader != null && downloader.isRunning()) {
            return downloader.isInstalled(context, game);
        } else {
            return DownloadHelper.checkPackage(context, game, config);
        }
    }

    /**
     * The queue stays intact, and the next tick sees stopRequested and starts the head of the
     * queue again.
     */
    public void requestStopAll() {
        if (currentTask != null) {
            currentTask.pause();
            currentTask = null;
        }
        stopRequested = true;
    }

    @Override
    public void onProgress(String game, int value) {
        if (listener != null) {
            listener.onProgress(game, value);
        }
        updateNotification(game, ShellDownloaderFactory.DownloadState.DOWNLOADING, value);
        // Stored so that tick can repeat it to a listener; a value of 100 or more clears it, so
        // 100 gives progress 0 and no name.
        progress = value >= 100 ? 0 : value;
        progressName = value >= 100 ? null : game;
    }

    /**
     * Resets the full download queue.
     */
    public void reset() {
        synchronized (queue) {
            queue.clear();
        }
        if (currentTask != null) {
            currentTask.cancel2();
            currentTask = null;
        }
        currentName = null;
        config.getHost().notifyChanged();

        progress = 0;
        progressName = null;
    }

    /**
     * Runs once per service instance. The saved string starts with a separator, so empty parts are
     * skipped: ";a;b" becomes the queue [a, b], and the head then starts.
     */
    public void loadQueue() {
        if (!listLoaded) {
            listLoaded = true;
            String packages = AndroidConfig.getString("downloadlist", "");
            if (!packages.equals("")) {
                synchronized (queue) {
                    String[] downloads= packages.split(";");
                    for (int j = 0; j < downloads.length; j++) {
                        if (!downloads[j].equals("")) {
                            queue.add(downloads[j]);
                        }
                    }
                }
                startNext(null);
            }
        }
    }

    /**
     * A name already queued is not added again. When a task is running, the package only gets a
     * PENDING notification; otherwise the head of the queue starts, and that may be an earlier
     * name rather than this one.
     */
    public void enqueue(String game) {
        if (checkStorage(game) != 0) {

        }

        synchronized (queue) {
            if (!queue.contains(game)) {
                queue.add(game);
            }
        }
        if (currentTask != null) {
            showNotification(game, ShellDownloaderFactory.DownloadState.PENDING);
        } else {
            StringSource source = null;
            synchronized (queue) {
                if (queue.size() > 0) {
                    String current = queue.get(0);
                    source = config.getHost().getPackage(current);
                }
            }
            if (source != null) {
                currentTask = new DownloadTask(source);
                currentName = source.get();
                currentTask.start();
                showNotification(source.get(), ShellDownloaderFactory.DownloadState.DOWNLOADING);
            }
        }
    }

    /**
     * Each name is prefixed with ";", so [a, b] is stored as ";a;b", the form that loadQueue
     * splits. Clearing finishedNames and setting flushPending lets onFinished collect names while
     * no listener is set.
     */
    public void saveQueue() {
        synchronized (finishedNames) {
            finishedNames.clear();
        }
        flushPending = true;

        String queueStr = "";
        synchronized (queue) {
            for (String s : queue) {
                queueStr += ";" + s;
            }
        }
        AndroidConfig.setString("downloadlist", queueStr);
    }

    public void removeFromQueue(String game) {
        finishDownload(game, true);
    }

    /**
     * Delivers finish events collected while no listener was set and repeats the last stored
     * progress. After requestStopAll it restarts the queue through startNext(null).
     */
    public void tick() {
        if (flushPending) {
            synchronized (finishedNames) {
                for (String name : finishedNames) {
                    if (listener != null) {
                        listener.onFinished(name);
                    }
                }
                finishedNames.clear();
            }
            flushPending = false;
        }

        if (progressName != null && listener != null) {
            listener.onProgress(progressName, progress);
            if (progress == 100) {
                progressName = null;
                progress = 0;
            }
        }

        if (stopRequested) {
            startNext(null);
            stopRequested = false;
        }
    }

    public boolean isQueued(String game) {
        synchronized (queue) {
            return queue.contains(game);
        }
    }


    /**
     * onResult is empty, so the service learns the outcome only through the downloader's listener
     * callbacks, which init points at this service.
     */
    public class DownloadTask extends DownloadThread {
        public DownloadTask(StringSource game) {
            super(context, downloader, game);
        }

        @Override
        public void onResult(DownloadResult result) {
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    /**
     * False whenever no download is current, since currentName is then null.
     */
    public boolean isCurrent(String game) {
        return game.equals(currentName);
    }

    /**
     * startNext runs first, so the next package has already started when the listener hears of
     * this one. The FINISHED notification is shown and the map entry removed, so no later progress
     * update reaches that notification.
     */
    @Override
    public void onFinished(String name) {
        startNext(name);

        if (listener != null) {
            listener.onFinished(name);
        }
        showNotification(name, ShellDownloaderFactory.DownloadState.FINISHED);
        removeNotification(name);

        if (flushPending && listener == null) {
            synchronized (finishedNames) {
                finishedNames.add(name);
            }
        }
        progress = 0;
        progressName = null;
    }

    /**
     * Any error clears the whole queue and the current name, not only the failed package, and
     * shows an ERROR notification.
     */
    @Override
    public void onError(String game, DownloadError error) {
        synchronized (queue) {
            queue.clear();
            currentName = null;
        }
        if (listener != null) {
            listener.onError(game, error);
        }
        showNotification(game, ShellDownloaderFactory.DownloadState.ERROR);
        currentTask = null;

        progressName = null;
    }

    /**
     * Only a successful completion advances the queue; after an error the package stays queued and
     * nothing new starts until something else calls startNext.
     */
    @Override
    public void onCompleted(String game, boolean error) {
        if (!error) {
            startNext(game);
        }
        if (listener != null) {
            listener.onCompleted(game, error);
        }
        cancelNotification(game);

        progress = 0;
        progressName = null;
    }

    /**
     * Clears the queue and drops the listener; returning false means onRebind is not called on a
     * later bind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        reset();
        listener = null;
        return false;
    }

    @Override
    public void onAllowedChanged(boolean value) {
        config.getHost().setLoading(value);
    }

}
