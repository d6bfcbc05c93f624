/*
 * Base class for package downloaders: subclasses implement the status, space, version and install
 * checks and the download itself, while this class holds the shared setup. init stores the base
 * URL, config and listener, then loads the package index on a worker thread and waits for it, so
 * indexing has ended by the time init returns. The listener receives progress, error, completion
 * and finish events through the report methods, and each of these does nothing when no listener is
 * set. A package's content file is looked up in the loaded index using the device settings.
 */
package com.rennonex.downloader;

import android.content.Context;
import android.os.Handler;

import com.rennonex.math.RandomUtil;

abstract public class Downloader {

    /**
     * Static and shared by every downloader; 5*1024 is 5120.
     */
    public static int bufferSize = 5*1024;

	protected String                baseUrl;
	protected PackageManifest       index;
	protected com.rennonex.android.download.ShellDownloader   config;
	protected Handler               handler;
	protected DownloadListener      listener;
    protected com.rennonex.device.DeviceInfo settings;

	public interface DownloadListener {
        void onProgress(String game, int value);

        void onError(String game, DownloadResult.DownloadError error);

        void onCompleted(String game, boolean error);

        void onAllowedChanged(boolean available);

        void onFinished(String name);
    }

    public static class DownloadStateException extends Exception {
        private static final long serialVersionUID = 8551397216330587776L;
    }

	public static class DownloadAbortException extends Exception {
		private static final long serialVersionUID = 3738450476385989392L;
	}

	public static class DownloadResult {
        public DownloadError        error;
		public DownloadStatus		status;

		public DownloadResult(DownloadStatus status, DownloadError error) {
			this.status = status;
			this.error = error;
		}

		public enum DownloadError {
			NONE, UNKNOWN, NETWORK_ERROR, HASH_CHECK_FAILED, STORAGE_CHECK_FAILED, PACKAGE_NOT_DEFINED
		}

		public enum DownloadStatus {
			FINISHED, CANCELLED, PAUSED, ERROR
		}
	}

    /**
     * Returns null while the index is not loaded or when it has no entry for the package;
     * otherwise the entry picks its content file for these device settings.
     */
    protected PackageManifest.ContentFile getFileDescriptor(String packageName) {
        PackageManifest.PackageEntry e = null;
        if (index.isLoaded()) {
            e = index.getPackage(packageName);
            if (e != null) {
                return e.findContent(settings);
            }
        }
        return null;
    }

    public void setHandler(Handler handler) {
	    this.handler = handler;
    }

    /**
     * True only once a loaded index exists, and DownloaderService uses this to choose between the
     * downloader and the database.
     */
    public boolean isRunning() {
        return index != null && index.isLoaded();
    }

    public Downloader(com.rennonex.device.DeviceInfo settings)
    {
        this.settings = settings;
    }

    public interface StopState {
		boolean isCancelled();
		boolean isPaused();
	}

	/**
	 * Get current status of the package.
	 */
	abstract public int getStatus(Context context, String game);

    abstract public int getRequiredSpace(Context context, String game);

    abstract public int getInstalledVersion(Context context, String game);

    abstract public DownloadResult download(Context context, String game, StopState stop);

	abstract public boolean isInstalled(Context context, String packageName);

	protected void startIndexing() {
        if (index == null || !index.isLoaded()) {
            // The random number appended as a query string makes each index request URL differ,
            // and an index that is already loaded is kept.
            index = new PackageManifest(baseUrl + "/index.xml" + "?" + RandomUtil.nextInt(), handler);
        }
	}

    public void init(String baseUrl, com.rennonex.android.download.ShellDownloader config, DownloadListener listener) {
		this.baseUrl = baseUrl;
		this.listener = listener;
		this.config = config;

		com.rennonex.core.log.android.Logger.info("[LOGINFLOW] DownloaderBase.init()");
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				startIndexing();

				com.rennonex.core.log.android.Logger.info("[LOGINFLOW] DownloaderBase postDownloadFinished(null)");
				// A null name signals that indexing, not a package, has finished, and
				// DownloaderService passes it on to startNext(null) and to its own listener.
				reportFinished(null);
			}
		});
		t.start();
		try {
			// Joining blocks the caller until indexing and the finish report are done, and an
			// interrupt simply ends the wait early.
			t.join();
		} catch (InterruptedException e) {
		}
	}

	protected void reportCompleted(String game, boolean error) {
		if (listener != null)
			listener.onCompleted(game, error);
	}

	protected void reportAllowedChanged(boolean allowed) {
		if (listener != null)
			listener.onAllowedChanged(allowed);
	}

	protected void reportFinished(String name) {
		if (listener != null)
			listener.onFinished(name);
	}

	protected void reportProgress(String game, int progress) {
		if (listener != null)
			listener.onProgress(game, progress);
    }

    protected void reportError(String game, DownloadResult.DownloadError error) {
        if (listener != null) {
            listener.onError(game, error);
        }
    }
}
