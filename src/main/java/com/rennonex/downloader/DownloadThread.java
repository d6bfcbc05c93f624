/*
 * Runs one package download on its own thread and acts as the StopState that the downloader polls.
 * cancel2 and pause only ever set their flags to true, so a thread once stopped stays stopped. The
 * result is handed to the subclass's onResult on this same thread.
 */
package com.rennonex.downloader;

import android.content.Context;

import com.rennonex.android.named.StringSource;
import com.rennonex.downloader.Downloader.DownloadResult;
import com.rennonex.downloader.Downloader.StopState;

public abstract class DownloadThread extends Thread implements StopState {
    private Boolean cancelled = false;
    private Boolean paused = false;
    private Context context;
    private Downloader downloader;
    private StringSource game;

    public DownloadThread(Context context, Downloader downloader, StringSource game) {
        this.context = context;
        this.downloader = downloader;
        this.game = game;
    }

    public void cancel2() {
        synchronized (cancelled) {
            cancelled = true;
        }
    }

    public abstract void onResult(DownloadResult result);

    @Override
    public boolean isCancelled() {
        synchronized (cancelled) {
            return cancelled;
        }
    }

    public void pause() {
        synchronized (paused) {
            paused = true;
        }
    }


    @Override
    public boolean isPaused() {
        synchronized (paused) {
            return paused;
        }
    }

    @Override
    public void run() {
        // With no Runnable given, Thread.run does nothing here, and the download itself runs
        // synchronously on the next line.
        super.run();
        DownloadResult result = downloader.download(context, game.get(), this);
        onResult(result);
    }
}
