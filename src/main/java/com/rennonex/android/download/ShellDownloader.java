/*
 * Base class for downloader shells. It holds the host callbacks, the activity provider, and a
 * DownloaderServiceConnection that a subclass sets. Pause, resume and bulk commands are forwarded
 * to that connection and do nothing while it is null. The int queries turn negative codes from the
 * connection into a host error and a DownloadAbortException, so callers learn of failure only by
 * catching. As the service's download listener, it relays progress, completion, errors and loading
 * changes to the ShellHost.
 */
package com.rennonex.android.download;

import android.content.Context;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.download.ShellDownloaderFactory.ShellHost;
import com.rennonex.downloader.Downloader;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadError;

public abstract class ShellDownloader implements Downloader.DownloadListener {

    protected ActivityProvider appHost;

    protected DownloaderServiceConnection connection;
    protected Context context;
    protected boolean initialized;
    protected ShellHost host;

    /**
     * Being ready needs both the initialized flag and a connection; disconnect clears only the
     * flag.
     */
    protected boolean isReady()
    {
        return (initialized && connection != null);
    }

    public abstract String getDbName();

    public ShellDownloader(Context context, ActivityProvider activityProvider, ShellHost host)
    {
        appHost = activityProvider;
        this.context = context;
        this.host = host;
        initialized = false;
    }

    public abstract int getVersion();
    public abstract ShellDownloaderFactory.ShellType getType();
    public abstract Downloader createDownloader();


    public boolean hasDescriptor(String packageName)
    {
        // True when an .xml asset named after the package exists.
        return AssetLoader.exists(packageName + ".xml");
    }

    public void resumeDownload(String packageName, Runnable callback)
    {
        // The callback runs even with no connection, so the caller is called back either way.
        if (connection != null)
        {
            connection.resumeDownload(packageName);
        }

        if (callback != null)
        {
            callback.run();
        }
    }


    public void pauseDownload(String packageName, Runnable callback)
    {
        if (connection != null)
        {
            connection.pauseDownload(packageName);
        }
        if (callback != null)
        {
            callback.run();
        }
    }


    public void startAll()
    {
        if (connection != null)
        {
            connection.startAll();
        }
    }


    public void stopAll()
    {
        if (connection != null)
        {
            connection.stopAll();
        }
    }


    public void cancelAll()
    {
        if (connection != null)
        {
            connection.cancelAll();
        }
    }


    public void disconnect()
    {
        if (connection != null)
        {
            connection.unbind();
        }
        // The connection object is kept but unbound; isReady turns false, which lets initialize
        // build a new connection.
        initialized = false;
    }


    public void release()
    {
        if (connection != null)
        {
            connection.release();
        }
    }


    public ShellHost getHost()
    {
        return host;
    }


    public boolean isDownloaded(String packageName)
    {
        return (connection == null? false : connection.isDownloaded(packageName));
    }


    public boolean isPending(String packageName)
    {
        return (connection == null? false : connection.isPending(packageName));
    }


    //error handling is performed in the one single way: exception
    public int getStatus(String packageName) throws Downloader.DownloadAbortException
    {
        // With no connection the status stays 0 and no error is raised.
        int status = 0;
        if (connection != null){
            status = connection.getStatus(packageName);
        }
        // For example, an unbound connection returns -2, which throwOnError reports as UNKNOWN
        // before aborting.
        if (status < 0)
        {
            throwOnError(packageName, status);
        }
        return status;
    }


    public int getProgress(String packageName) throws Downloader.DownloadAbortException
    {
        int progress = 0;
        if (connection != null){
            progress = connection.getProgress(packageName);
        }
        if (progress < 0)
        {
            throwOnError(packageName, progress);
        }
        return progress;
    }


    // maps the negative codes of the downloader service to errors; other codes are ignored
    private void throwOnError(String packageName, int status) throws Downloader.DownloadAbortException
    {
        // Codes -1 to -4 each map to one error; any other negative value falls through, and the
        // caller returns it unchanged.
        if (status == -3)
        {
            host.setError(packageName, DownloadError.NETWORK_ERROR, null);
            throw new Downloader.DownloadAbortException();
        }
        else if (status == -1)
        {
            host.setError(packageName, DownloadError.PACKAGE_NOT_DEFINED, null);
            throw new Downloader.DownloadAbortException();
        }
        else if (status == -2)
        {
            host.setError(packageName, DownloadError.UNKNOWN, null);
            throw new Downloader.DownloadAbortException();
        }
        else if (status == -4)
        {
            host.setError(packageName, DownloadError.STORAGE_CHECK_FAILED, null);
            throw new Downloader.DownloadAbortException();
        }
    }

    public int getSize(String packageName) throws Downloader.DownloadAbortException
    {
        int size = 0;
        if (connection != null){
            size = connection.getSize(packageName);
        }
        if (size < 0)
        {
            throwOnError(packageName, size);
        }
        return size;
    }





    @Override
    public void onAllowedChanged(boolean allowed)
    {
        // Whether downloading is allowed drives the host's loading state.
        host.setLoading(allowed);
    }


    @Override
    public void onCompleted(String packageName, boolean ok)
    {
        host.onPackageReady(packageName);
    }


    @Override
    public void onError(String packageName, DownloadError error)
    {
        host.setError(packageName, error, null);
    }

    @Override
    public void onFinished(String packageName)
    {
        // Finishing reports 100 with the availability flag set, while onProgress always passes it
        // false.
        host.setStatus(packageName, 100, true);
    }

    @Override
    public void onProgress(String packageName, int progress)
    {
        host.setStatus(packageName, progress, false);
    }
}
