package com.rennonex.android.base.net;

/**
 * Collection of interfaces to receive feedback from a {@link com.rennonex.android.base.net.download.Downloader}
 */
public class DownloadListeners {

    /**
     * An interface for know if a download can be resumed. This is interface is used by the
     * {@link com.rennonex.android.base.net.download.Downloader}.
     */
    public static interface ResumeValidator {
        /**
         * Returns the current etag in the validate.
         * 
         * @return the current etag
         */
        public String getEtag();

        /**
         * Sets the current etag in the validate.
         * 
         * @param etag the new etag
         */
        public void setEtag(String etag);
    }

    /**
     * This interface is for listening to all download events triggered by the
     * {@link com.rennonex.android.base.net.download.Downloader}.
     */
    public static interface DownloadCallback {
        /**
         * Implement this method so you can stop the download.
         * 
         * @return true if a cancel is requested, false otherwise
         */
        public boolean isCancelled();

        /**
         * Callback to inform the listener that the state is cancelled now.
         */
        public void cancel();

        /**
         * Implement this method so you can pause the download.
         * 
         * @return true if a pause is requested, false otherwise
         */
        public boolean isPaused();

        /**
         * Callback to inform the listener that the state is paused now.
         */
        public void pause();

        /**
         * Callback to be able to update the progress of the download.
         * 
         * @param bytes the bytes already downloaded
         */
        public void setProgress(int bytes);

        /**
         * A call back if the download is finished.
         */
        public void finish();
    }

}
