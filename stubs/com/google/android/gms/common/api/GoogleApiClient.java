// Stand-in for Google Play services' GoogleApiClient on a device that has Play services: connect() connects a moment later (the services run in their own process) and calls the connection callbacks on the main thread; disconnect() drops the connection.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    /** How long binding to Play services takes, in ms of the app's clock. */
    static final long CONNECT_MILLIS = 100;
    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /** Play services are there, so no connection fails. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** Does nothing while connecting or connected. */
    public synchronized void connect() {
        if (connecting || connected)
            return;
        connecting = true;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (GoogleApiClient.this) {
                    if (!connecting)
                        return;
                    connecting = false;
                    connected = true;
                }
                for (ConnectionCallbacks c : new ArrayList<ConnectionCallbacks>(callbacks))
                    c.onConnected(null);
            }
        }, CONNECT_MILLIS);
    }

    public synchronized void disconnect() {
        connecting = false;
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Play services' delivery to the app: fires the app's PendingIntent with these extras filled in. */
    public void deliver(PendingIntent target, Intent extras) {
        try {
            target.send(context, 0, extras);
        } catch (PendingIntent.CanceledException e) {
            // the app cancelled it: nothing to deliver to
        }
    }
}
