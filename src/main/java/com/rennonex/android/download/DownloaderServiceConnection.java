/*
 * Binds to DownloaderService as soon as it is constructed. When the binder arrives, it hands the
 * service the context, activity provider, owner, file listener, package names and database path
 * through init. Each query and command is then forwarded to the bound service. While no service
 * reference is held, commands do nothing, isDownloaded and isPending answer false, the int queries
 * answer -2, and isAvailable falls back to DownloadHelper.checkPackage. unbind is the counterpart
 * of the bindService call in the constructor, and it clears the service reference.
 */
package com.rennonex.android.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.downloader.DownloadHelper;
import com.rennonex.downloader.Downloader;
import com.rennonex.downloader.DownloaderService;

import java.util.ArrayList;

public class DownloaderServiceConnection implements ServiceConnection {
    private ActivityProvider listener;
    private ShellDownloader owner;
    private Downloader.DownloadListener fileListener;
    private String dbPath;
    private ArrayList<String> packageNames;
    private DownloaderService service;

    /**
     * bound records that the binder has been received and init has run; registered records that
     * bindService was called.
     */
    private boolean bound;
    private boolean registered;

    private Context context;

    public DownloaderServiceConnection(Context context, ActivityProvider listener, ShellDownloader owner, Downloader.DownloadListener fileListener, ArrayList<String> packageNames, String dbPath)
    {
        this.context = context;
        this.listener = listener;
        this.owner = owner;
        this.dbPath = dbPath;
        this.fileListener = fileListener;
        this.packageNames = packageNames;

        Intent serviceIntent = new Intent(context, DownloaderService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; this object receives the
        // connect and disconnect callbacks.
        context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        registered = true;
    }

    public void unbind()
    {
        // The registered guard lets unbind be called more than once, because Android throws when
        // unbindService is given a connection that is not registered.
        if (registered) {
            context.unbindService(this);
            registered = false;
            bound = false;
            service = null;
        }
    }

    public void pauseDownload(String packageName)
    {
        if (service != null) {
            service.enqueue(packageName);
        }
    }

    public void startAll()
    {
        if (service != null) {
            service.saveQueue();
        }
    }

    public void resumeDownload(String packageName)
    {
        if (service != null) {
            service.removeFromQueue(packageName);
        }
    }

    public void stopAll()
    {
        if (service != null) {
            service.tick();
        }
    }

    public boolean isDownloaded(String packageName)
    {
        // Answers with whether the service has the package queued.
        return (service == null ? false : service.isQueued(packageName));
    }

    public void cancelAll()
    {
        if (service != null) {
            service.loadQueue();
        }
    }

    public boolean isPending(String packageName)
    {
        return (service == null ? false : service.isCurrent(packageName));
    }

    public void release()
    {
        if (service != null) {
            service.requestStopAll();
        }
    }


    public int getStatus(String packageName)
    {
        // Returns -2 while no service is held; ShellDownloader.getStatus turns -2 into an UNKNOWN
        // error and aborts.
        return (service == null ? -2 : service.getStatus(packageName));
    }

    public int getProgress(String packageName)
    {
        // The service's required space for the package is reported as the progress value; -2 while
        // no service is held.
        return (service == null ? -2 : service.getRequiredSpace(packageName));
    }

    public int getSize(String packageName)
    {
        // The service's installed version for the package is reported as the size; -2 while no
        // service is held.
        return (service == null ? -2 : service.getInstalledVersion(packageName));
    }

    public boolean isAvailable(String packageName)
    {
        // Without a service, DownloadHelper.checkPackage answers, using the owner shell.
        return (service == null ? DownloadHelper.checkPackage(context, packageName, owner) : service.isInstalled(packageName));
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
        // The bound flag makes init run once per binding; after onServiceDisconnected clears it, a
        // reconnect fetches the service again and reruns init.
        if (!bound){
            // The cast expects the binder to be the service's LocalBinder, as returned for a
            // service in the same process.
            DownloaderService.LocalBinder lb = (DownloaderService.LocalBinder)binder;
            service = lb.getService();
            bound = true;

            service.init(context, listener, owner, fileListener, packageNames, dbPath);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // Only bound is cleared; service keeps its last reference, so the forwarding methods keep
        // calling it until unbind.
        bound = false;
    }
}
