/*
 * Static helpers around a download: unzipping a fetched archive beside itself, turning a download
 * attempt into an int result code, and telling whether a package is ready. Readiness comes from a
 * bound service connection when one is given, and otherwise from the games database through
 * GameDatabase.
 */
package com.rennonex.downloader;

import android.content.Context;

import com.rennonex.android.base.net.DownloadListeners.DownloadCallback;
import com.rennonex.android.base.net.DownloadListeners.ResumeValidator;
import com.rennonex.android.base.net.download.Downloader;
import com.rennonex.android.download.DownloaderServiceConnection;
import com.rennonex.android.download.ShellDownloader;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class DownloadHelper {

    /**
     * Returns 4 on success, 5 when ZipExtractor reports failure and 6 when it reports
     * cancellation. The archive is unzipped into its own parent directory and, when deleteAfter is
     * set, deleted afterwards whatever the result.
     */
    public static int checkFile(File destination, boolean deleteAfter) {
        int result = 4;

        ZipExtractor extractor = new ZipExtractor(destination.getAbsolutePath(), destination.getParent());
        int state = extractor.unzip();
        if (state == extractor.resultFailed) {
            result = 5;
        } else if (state == extractor.resultCancelled) {
            result = 6;
        }

        if (deleteAfter) {
            destination.delete();
        }

        return result;
    }

    /**
     * Returns 0 on completion. It returns 2 on an IOException thrown out of the download, 1 when the
     * download is incomplete and resumable (PackageDownloader may retry it), and 3 when it is incomplete and not resumable.
     */
    public static int downloadFile(URL url, File destination, String checkSum, int currentProgress, DownloadCallback callback, ResumeValidator validator) {
        int result = 0;
        try {
            Downloader.download(url, destination, checkSum, callback, validator);
        } catch (IOException e) {
            e.printStackTrace();
            result = 2;
        }

        // Downloader.completed and resumable are static fields read after the call, so they
        // override an earlier 2: an IOException with completed false and resumable true yields 1.
        if (!Downloader.completed) {
            if (Downloader.resumable) {
                result = 1;
            } else {
                result = 3;
            }
        }

        return result;
    }

    public static boolean isPackageReady(Context context, String packageName, DownloaderServiceConnection connection, ShellDownloader config) {
        // A live connection answers directly, and without one the database record decides.
        if (connection != null) {
            return connection.isAvailable(packageName);
        } else {
            return checkPackage(context, packageName, config);
        }
    }

    public static boolean isReady(Context context, String packageName, ShellDownloader config) {
        return checkPackage(context, packageName, config);
    }

    public static boolean checkPackage(Context context, String packageName, ShellDownloader config) {
        return GameDatabase.isReady(DownloadDatabaseHelper.getInstance(context, config), packageName);
    }
}
