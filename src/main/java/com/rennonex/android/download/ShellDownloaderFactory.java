/*
 * Declares the contracts between a download shell and its host. ShellController is what the host
 * drives; ShellHost receives status, errors and package lookups back; DownloadNotifier builds and
 * updates notifications for each DownloadState. create picks the implementation from the
 * ShellType, and only PACKAGE yields one. FILE returns null, so callers must check the result.
 */
package com.rennonex.android.download;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.named.StringSource;
import com.rennonex.downloader.Downloader;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadError;

import java.util.ArrayList;

public abstract class ShellDownloaderFactory {

    public enum ShellType {
        FILE,
        PACKAGE
    }

    public enum DownloadState {
        PENDING,
        DOWNLOADING,
        FINISHED,
        ERROR
    }

    public static interface ShellController {
        public void initialize(ArrayList<String> packageNames, String url);
        public boolean download(String packageName);
        public boolean removeDownload(String packageName);
        public void clearPackage(String packageName);
        /**
         * ShellDownloader implements this as a check for an .xml asset named after the package.
         */
        public boolean hasDescriptor(String packageName);
        public void disconnect();

        public void pauseDownload(String packageName, Runnable callback);
        public void resumeDownload(String packageName, Runnable callback);
        public void startAll();
        public void stopAll();
        public void cancelAll();
        public void release();
        /**
         * A negative service code surfaces as DownloadAbortException after the error has been
         * passed to the host.
         */
        public int getStatus(String packageName) throws Downloader.DownloadAbortException;
        public int getProgress(String packageName) throws Downloader.DownloadAbortException;
        public int getSize(String packageName) throws Downloader.DownloadAbortException;
        public boolean isDownloaded(String packageName);
        public boolean isPending(String packageName);
    }

    public static interface ShellHost {
        public void setError(String packageName, DownloadError error, Object context);
        /**
         * ShellDownloader passes the progress value here, and 100 with avail true once a package
         * has finished.
         */
        public void setStatus(String packageName, int status, boolean avail);
        public void setLoading(boolean loading);
        public void onPackageReady(String packageName);
        /**
         * The returned locator's value is the package's path; the import skips a null locator or a
         * null value.
         */
        public StringSource getPackage(String packageId);
        public DownloadNotifier getNotifier();
        public void notifyChanged();
    }

    public static interface DownloadNotifier {
        public Notification createNotification(Activity context, StringSource notifierId, DownloadState state);
        public void updateNotification(Notification n, DownloadState state, Object context);
    }

    public static ShellController create(Context context, ActivityProvider activity, ShellHost host, ShellType type)
    {
        ShellController downloader = null;

        switch (type) {
            case PACKAGE: {
                downloader = new PackageShellDownloader(context, activity, host);
                break;
            }
            default: {
                break;
            }
        }
        return downloader;
    }
}
