/*
 * Downloads one package file described by the manifest, keeps its state in GameDatabase, and
 * reports progress, errors and completion through the Downloader base class. download() first
 * checks the network and loads the index. It then builds the file URL from the entry's base URL
 * and path, clears the package's local directory and marks the database row as in progress.
 * Finally it calls DownloadHelper.downloadFile with callbacks that report progress, honour the
 * StopState and capture the final result. The resume tag progressTag is read from the row's
 * lastmodified column, handed to downloadFile through a ResumeValidator and written back with each
 * save. getStatus, getInstalledVersion and isInstalled compare the local file size and the stored
 * hash with the manifest entry.
 */
package com.rennonex.downloader;

import android.content.Context;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.device.DeviceInfo;
import com.rennonex.android.base.net.DownloadListeners;
import com.rennonex.android.base.net.NetworkUtils;
import com.rennonex.android.base.net.NetworkUtils.NetworkType;
import com.rennonex.android.base.storage.StorageManager;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadError;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadStatus;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class PackageDownloader extends Downloader {

    /**
     * Holds the last percentage passed to the base class. reportProgress forwards only a value
     * that differs from it, and download resets it to 0 at each start.
     */
    private int progress;
    /**
     * Holds the resume tag shared with DownloadHelper through the ResumeValidator. It is seeded
     * from the stored lastmodified value and passed as lastModified in every saveGame call of this
     * class.
     */
    private String progressTag;

    /**
     * Holds the result built by the finish() callback during downloadFile. download() clears it
     * before the transfer and returns it afterwards when set.
     */
    private DownloadResult pendingResult;

    /**
     * Constructor.
     *
     * @param di Device info implementaion
     */
    public PackageDownloader(DeviceInfo di) {
        super(di);
    }

    /**
     * Maps an entry to its local file: the last segment of the download URL, placed directly under
     * the storage root. Example: a path ending in levels/pack1.zip resolves to pack1.zip in the
     * root. When no URL is given, it is rebuilt from the base URL and the entry path, and a
     * malformed URL yields null.
     */
    private File resolveFile(PackageManifest.ContentFile cf, URL url) {
        if (url == null) {
            try {
                url = new URL(NetworkUtils.joinPath(new String[] {cf.getBaseUrl(), cf.path}));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
        }
        final String filename = new File(url.getFile()).getName();
        return new File(StorageManager.getRoot(), filename);
    }

    /**
     * Removes only files whose name ends in .zip; files with any other suffix are kept.
     */
    private void deleteZip(File f) {
        boolean isZip = (f == null) ? false : f.getName().endsWith(".zip");
        if (isZip && f.exists())
            f.delete();
    }

    /**
     * Serves the cancel and pause callbacks. The database row always gets ready=0, zero files, the
     * given hash and the current resume tag; the isReady argument only reaches reportCompleted.
     */
    private void updateStatus(boolean isReady, Context ctx, String name, String hash) {
        GameDatabase.saveGame(DownloadDatabaseHelper.getInstance(ctx, config), name, hash, /*isReady*/false, 0, progressTag);
        reportCompleted(name, isReady);
    }

    private static String getLocalPath(String packageName) {
        return StorageManager.findRelativePath(packageName);
    }

    /**
     * Starts indexing and looks up the entry for this device. It throws DownloadStateException
     * when the index is still not loaded, which callers turn into -3.
     */
    private PackageManifest.ContentFile findEntry(Context ctx, String packageName) throws DownloadStateException {
        startIndexing();
        if (!index.isLoaded())
            throw new DownloadStateException();

        return getFileDescriptor(packageName);
    }

    /**
     * Returns the number of bytes still missing from the local file, -3 when the manifest is not
     * loaded, or -1 when the package is unknown. Example: an entry of 1000 bytes with 400 bytes on
     * disk gives 600, and no file on disk gives 1000.
     */
    @Override
    public int getStatus(Context ctx, String packageName) {
        PackageManifest.ContentFile cf = null;
        try {
            cf = findEntry(ctx, packageName);
        } catch (DownloadStateException e) {
            // manifest not loaded
            return -3;
        }
        if (cf == null)
            // package not defined
            return -1;

        File f = resolveFile(cf, null);
        int fLen = 0;

        if ((f == null) || (!f.exists()))
            fLen = cf.size;
        else {
            // remaining bytes to download
            fLen = cf.size - (int) f.length();
            // A local file larger than the manifest size is treated as invalid: it is deleted and
            // the whole size is reported as missing.
            if (fLen < 0) {
                f.delete();
                fLen = cf.size;
            }
        }
        return fLen;
    }

    /**
     * Runs one transfer attempt plus at most one retry and always returns a DownloadResult. Every
     * ERROR result is also sent through reportError, while a pause or cancel is returned without
     * an error report.
     */
    @Override
    public DownloadResult download(final Context ctx, final String packageName, final StopState state) {

        // Check for mobile or wifi network types
        NetworkType netType = NetworkUtils.getNetworkType(ctx);

        // Only mobile and wifi connections are accepted; any other network type fails at once,
        // before the manifest is touched.
        if (netType != NetworkType.MOBILE && netType != NetworkType.WIFI) {
            reportError(packageName, DownloadError.NETWORK_ERROR);
            return new DownloadResult(DownloadStatus.ERROR,
                    DownloadError.NETWORK_ERROR);
        }

        startIndexing();
        if (!index.isLoaded()) {
            reportError(packageName, DownloadError.UNKNOWN);
            return new DownloadResult(DownloadStatus.ERROR,
                    DownloadError.UNKNOWN);
        }

        final PackageManifest.ContentFile cf = getFileDescriptor(packageName);
        if (cf == null) {
            reportError(packageName, DownloadError.PACKAGE_NOT_DEFINED);
            return new DownloadResult(DownloadStatus.ERROR,
                    DownloadError.PACKAGE_NOT_DEFINED);
        }

        URL url = null;
        String baseUrl = cf.getBaseUrl();
        try {
            url = new URL(NetworkUtils.joinPath(new String[] {baseUrl, cf.path}));
        } catch (MalformedURLException e) {
            reportError(packageName, DownloadError.UNKNOWN);
            return new DownloadResult(DownloadStatus.ERROR, DownloadError.UNKNOWN);
        }

        // The package's existing local directory, if StorageManager finds one, is deleted before
        // the new transfer starts.
        final String path = getLocalPath(packageName);
        if (path != null)
            StorageManager.deleteDirectory(path);

        // The stored lastmodified value becomes the resume tag. The row is then marked not ready
        // with a placeholder hash, so isInstalled cannot match the manifest hash while the
        // transfer is unfinished.
        progressTag = GameDatabase.getLastModified(DownloadDatabaseHelper.getInstance(ctx, config), packageName);
        GameDatabase.saveGame(DownloadDatabaseHelper.getInstance(ctx, config), packageName, "DOWNLOAD IN PROGRESS", false, 0, progressTag);

        final String filename = new File(url.getFile()).getName();
        final File f = resolveFile(cf, url);
        // A file already on disk with exactly the manifest size counts as complete and skips the
        // transfer. resolveFile does not return null when given a URL, so f is set here.
        final boolean completed = (f == null) ? false : (f.exists() && (f.length() == cf.size));

        final int size = cf.size;
        final String hash = cf.hash;

        // Both fields are per-call state, reset so that a result or percentage from an earlier
        // download cannot carry into this one.
        this.pendingResult = null;
        this.progress = 0;

        int rc = 0;
        int retryCounter = 0;

        while (true) {
            // A file already complete is not fetched again: a Range past its end would replace it with nothing.
            if (completed)
                break;
            // The file is written into the target file's own directory under the URL's file name.
            // rc 0 ends the loop, 2 is mapped to STORAGE_CHECK_FAILED, 3 to NETWORK_ERROR, and any
            // other value may trigger the retry below.
            rc = DownloadHelper.downloadFile(url, f.getParentFile(), filename, bufferSize,
                    new DownloadListeners.DownloadCallback() {

                        @Override
                        public void setProgress(int progress) {
                            // Converts bytes received into a percentage of the entry size, so 250
                            // of 1000 bytes gives 25. The reportProgress override drops repeated
                            // values.
                            reportProgress(packageName,
                                    (int) (((float) progress) / ((float) size) * 100));
                            Thread.yield();
                        }

                        @Override
                        public boolean isCancelled() {
                            return (state == null) ? false : state.isCancelled();
                        }

                        @Override
                        public void cancel() {
                            updateStatus(/* isReady */false, ctx, packageName, hash);
                        }

                        @Override
                        public boolean isPaused() {
                            return (state == null) ? false : state.isPaused();
                        }

                        // A pause is written to the database exactly like a cancel; the two differ
                        // only in the flag passed on to reportCompleted.
                        @Override
                        public void pause() {
                            updateStatus(/* isReady */true, ctx, packageName, hash);
                        }

                        @Override
                        public void finish() {
                            // Verification and the final database write run inside this callback.
                            // The result is kept in pendingResult and returned once downloadFile
                            // comes back.
                            pendingResult = finishDownload(ctx, packageName, hash, f);
                        }

                    }, new DownloadListeners.ResumeValidator() {

                        // The tag travels both ways: downloadFile reads the stored tag and may
                        // replace it through setEtag, and later saveGame calls store whatever
                        // value it then holds.
                        @Override
                        public String getEtag() {
                            return progressTag;
                        }

                        @Override
                        public void setEtag(String etag) {
                            progressTag = etag;
                        }

                    });

            // file already complete or download succeeded
            if (completed || (rc == 0))
                break;

            if (rc == 2) {
                reportError(packageName, DownloadError.STORAGE_CHECK_FAILED);
                return new DownloadResult(DownloadStatus.ERROR, DownloadError.STORAGE_CHECK_FAILED);
            }

            if (rc == 3) {
                reportError(packageName, DownloadError.NETWORK_ERROR);
                return new DownloadResult(DownloadStatus.ERROR, DownloadError.NETWORK_ERROR);
            }

            // retry once if the network switched from mobile to wifi
            if ((netType == NetworkType.MOBILE) && (NetworkUtils.getNetworkType(ctx) == NetworkUtils.NetworkType.WIFI)
                    && (++retryCounter < 2))
                continue;

            // Reached when a failure with any other code allows no retry. The counter check passes
            // only on the first failure, so a second failure after switching to wifi ends here.
            reportError(packageName, DownloadError.NETWORK_ERROR);
            return new DownloadResult(DownloadStatus.ERROR, DownloadError.NETWORK_ERROR);
        }

        // A file that was already complete is verified and recorded here without any network
        // transfer. The archive is removed only if the result is FINISHED; otherwise it stays on
        // disk.
        if (completed) {
            final DownloadResult res = finishDownload(ctx, packageName, hash, f);
            if (res.status == DownloadStatus.FINISHED)
                deleteZip(f);
            return res;
        }

        // finish()-method was called?
        if (pendingResult != null) {
            if (pendingResult.status == DownloadStatus.FINISHED)
                deleteZip(f);
            return pendingResult;
        }

        // stopped by a cancel or pause request
        if ((state != null) && (state.isCancelled() || state.isPaused()))
            return new DownloadResult(state.isPaused() ? DownloadStatus.PAUSED
                    : DownloadStatus.CANCELLED, DownloadError.NONE);

        // downloadFile returned without finish() being called and no stop was requested, which is
        // reported as an unknown error.
        reportError(packageName, DownloadError.UNKNOWN);
        return new DownloadResult(DownloadStatus.ERROR, DownloadError.UNKNOWN);
    }

    //////////////////////////////////////////////////////////////////////
    // finish the download and report
    //
    DownloadResult finishDownload(Context ctx, String packageName, String hash, File f) {
        // For a zip archive, reportAllowedChanged(true) is raised around DownloadHelper.checkFile
        // and lowered on every exit path. checkFile result 5 maps to UNKNOWN, 6 to
        // STORAGE_CHECK_FAILED, and any other value continues.
        final boolean isZip = (f == null) ? false : f.getName().endsWith(".zip");

        if (isZip) {
            reportAllowedChanged(true);
            int rc = DownloadHelper.checkFile(f, false);
            if (rc == 5) {
                reportAllowedChanged(false);
                reportError(packageName, DownloadError.UNKNOWN);
                return new DownloadResult(DownloadStatus.ERROR, DownloadError.UNKNOWN);
            }
            else if (rc == 6) {
                reportAllowedChanged(false);
                reportError(packageName, DownloadError.STORAGE_CHECK_FAILED);
                return new DownloadResult(DownloadStatus.ERROR, DownloadError.STORAGE_CHECK_FAILED);
            }
        }

        // The row is saved as ready only after a passing check. It gets the manifest hash, the
        // number of files under the package's local path and the current resume tag, and from then
        // on isInstalled can match the manifest hash.
        final int numFiles = StorageManager.countFiles(getLocalPath(packageName));
        GameDatabase.saveGame(DownloadDatabaseHelper.getInstance(ctx, config), packageName, hash, /*isReady*/true, numFiles, progressTag);

        if (isZip)
            reportAllowedChanged(false);
        reportFinished(packageName);
        return new DownloadResult(DownloadStatus.FINISHED, DownloadError.NONE);
    }

    @Override
    protected void reportProgress(final String packageName, final int progress) {
        // Forwards a percentage only when it changes, so many small chunks within the same percent
        // produce a single callback.
        if (progress != this.progress) {
            this.progress = progress;
            super.reportProgress(packageName, progress);
        }
    }

    /**
     * Returns the manifest's fullsize for the entry, with the same -3 and -1 codes as getStatus.
     */
    @Override
    public int getRequiredSpace(Context ctx, String packageName) {
        final PackageManifest.ContentFile cf;
        try {
            cf = findEntry(ctx, packageName);
        } catch (DownloadStateException e) {
            return -3;
        }

        if (cf == null)
            return -1;

        return cf.fullSize;
    }

    /**
     * Returns how much of the package is present locally, as a percentage. A package accepted by
     * DownloadHelper.checkPackage answers 100 or 0 from isInstalled. Otherwise the missing byte
     * count from getStatus is converted: 1000 bytes with 600 missing gives ceil(40.0) = 40.
     * Negative status codes pass through unchanged.
     */
    @Override
    public int getInstalledVersion(Context ctx, String packageName) {
        final PackageManifest.ContentFile cf;
        try {
            if (DownloadHelper.checkPackage(ctx, packageName, config)) {
                return isInstalled(ctx, packageName) ? 100 : 0;
            }

            cf = findEntry(ctx, packageName);
        } catch (DownloadStateException e) {
            return -3;
        }

        if (cf == null)
            return -1;

        final int status = getStatus(ctx, packageName);
        if (status < 0)
            return status;

        return Math.min(100, (int) Math.ceil(((float) (cf.size - status)) / cf.size * 100));
    }

    /**
     * A package counts as installed when checkPackage accepts it and a local path exists. If the
     * manifest also has an entry for it, the stored hash must equal the manifest hash as well.
     * Without a loaded manifest or an entry, the first two checks are enough.
     */
    @Override
    public boolean isInstalled(Context ctx, String packageName) {
        if (!DownloadHelper.checkPackage(ctx, packageName, config)) {
            return false;
        }

        GameDatabase.getNumFiles(DownloadDatabaseHelper.getInstance(ctx, config), packageName);
        if (getLocalPath(packageName) == null)
            return false;

        if (!index.isLoaded()) // manifest is not yet loaded
            return true;

        // if the hash in the database does not differ from the hash in the manifest the package was completely downloaded
        final PackageManifest.ContentFile cf = getFileDescriptor(packageName);
        if (cf == null)
            return true;

        String hash = GameDatabase.getHash(DownloadDatabaseHelper.getInstance(ctx, config), packageName);
        // With no database row, a bundled asset named after the package plus .hash supplies the
        // hash. A read error leaves the hash null, and the package then counts as not installed.
        if (hash == null) {
            String path = packageName + ".hash";
            try {
                hash = StreamReader.readString(AssetLoader.open(path, false));
            } catch (IOException e) {
                // ignored.
            }
        }
        return (hash != null) && (cf.hash.equals(hash));
    }

}
