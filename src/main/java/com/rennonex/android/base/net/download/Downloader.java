/*
 * Downloads a URL into a file and resumes from the file's current length when the server answers
 * the range request with 206 Partial Content. download builds the request through
 * openRangeConnection, then copyStream writes the body in chunks and polls the DownloadCallback
 * for cancel or pause after each one. Every connection comes from one lazily built OkHttp client
 * with 15-second timeouts. Results are reported through the static completed and resumable flags,
 * which each download call resets, so every download writes to the same flags.
 */
package com.rennonex.android.base.net.download;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.rennonex.android.base.net.DownloadListeners.DownloadCallback;
import com.rennonex.android.base.net.DownloadListeners.ResumeValidator;
import com.rennonex.core.log.android.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class Downloader {
    /**
     * Reset to true by each download and set to false when copying or closing a stream throws.
     */
    public static boolean completed = true;
    /**
     * Set to false only after an InterruptedIOException; other IO failures leave it true.
     */
    public static boolean resumable = true;
    private static String logTag = "DOWNLOADER";

    private static OkUrlFactory getConnectionFactory() {
        initClient();
        return connectionFactory;
    }

    public static HttpURLConnection openConnection(final URL url) {
        return getConnectionFactory().open(url);
    }

    /**
     * @param url
     * @param validate - Validation of etags and last-modifieds
     * @param resumeFrom - position to the position from which the download should be resumed
     * @return the prepared connection
     */
    private static HttpURLConnection openRangeConnection(final URL url, final ResumeValidator validate,
            final int resumeFrom) {
        // An offset of zero means a fresh download, so no Range header is sent.
        final boolean resume = resumeFrom != 0;
        final HttpURLConnection connection = openConnection(url);

        // request the unencoded bytes so that the range refers to the file itself
        connection.setRequestProperty("Accept-Encoding", "identity");

        if (resume) {
            // This is an open-ended range: a resumeFrom of 1000 gives bytes=1000-, which asks for
            // everything from byte 1000 to the end.
            connection.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
        }
        // let the server to validate if the connection can be resumed
        if (validate != null) {
            if (resume) {
                final String etag = validate.getEtag();
                if (etag != null) {
                    // With If-Range, the server sends the rest only if the stored value still
                    // matches; otherwise it sends the whole file with status 200.
                    connection.setRequestProperty("If-Range", etag);
                }
            } else {
                // Reading a header sends the request, so no more request headers can be set after
                // this. The Last-Modified value is stored through setEtag, and a later resume
                // sends it as If-Range.
                final String lastModified = connection.getHeaderField("Last-Modified");
                validate.setEtag(lastModified);
            }
        }
        return connection;
    }

    public static void download(final URL url, File dir, final String filename, final DownloadCallback callback,
            ResumeValidator validate) throws IOException {

        dir.mkdirs();
        File file = new File(dir, filename);
        boolean netech_loaded = file.exists();
        final int resumeFrom = (int) file.length();
        final HttpURLConnection connection = openRangeConnection(url, validate, resumeFrom);
        // Any status other than 206, such as 200 after If-Range fails, carries the whole file, so
        // the partial file is deleted and written again.
        final boolean resume = netech_loaded && connection.getResponseCode() == 206;
        if (netech_loaded && !resume) {
            file.delete();
        }
        InputStream input = null;
        OutputStream output = null;
        completed = true;
        resumable = true;
        try {
            output = new FileOutputStream(file, resume);
            input = new BufferedInputStream(connection.getInputStream());
            // After a resume, file.length() is the existing offset, so the progress passed to the
            // callback counts bytes in the file, not bytes of this response.
            copyStream(input, output, callback, (int) file.length());
        } catch (InterruptedIOException e) {
            Logger.info("[ausan] Caught Interrupted IO exception in download");
            completed = false;
            resumable = false;
            e.printStackTrace();
        } catch (IOException e) {
            Logger.info("[ausan] Caught IO exception in download");
            completed = false;
            resumable = true;
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Logger.info("[ausan] Caught IO exception in finally - in");
                    e.printStackTrace();
                    completed = false;
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Logger.info("[ausan] Caught IO exception in finally - out");
                    e.printStackTrace();
                    completed = false;
                }
            }
            connection.disconnect();
        }
    }

    private static void copyStream(InputStream input, OutputStream output, DownloadCallback stateListener, int position)
            throws IOException {
        int filePosition = position;
        byte[] b = new byte[1024];
        int bytesRead;
        // Cancel is checked before pause, and either one returns without calling finish, so the
        // partial file stays on disk.
        while (true) {
            bytesRead = input.read(b);
            if (bytesRead == -1) {
                break;
            }
            output.write(b, 0, bytesRead);
            if (stateListener != null) {
                filePosition += bytesRead;
                stateListener.setProgress(filePosition);
                if (stateListener.isCancelled()) {
                    stateListener.cancel();
                    Log.v(logTag, "cancel requested: read " + filePosition + " bytes");
                    return;
                } else if (stateListener.isPaused()) {
                    stateListener.pause();
                    Log.v(logTag, "pause requested: read " + filePosition + " bytes");
                    return;
                }
            }
        }
        if (stateListener != null) {
            stateListener.finish();
        }
        Log.v(logTag, "finished: read " + filePosition + " bytes");
    }

    public static InputStream openStream(final URL url) throws IOException {
        return openConnection(url).getInputStream();
    }

    private static OkHttpClient client;
    private static OkUrlFactory connectionFactory;

    private static void initClient() {
        // The client is built on first use, and later calls reuse the same instance.
        if (client == null || connectionFactory == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(15, TimeUnit.SECONDS);
            client.setReadTimeout(15, TimeUnit.SECONDS);
            client.setWriteTimeout(15, TimeUnit.SECONDS);
            connectionFactory = new OkUrlFactory(client);
        }
    }
}
