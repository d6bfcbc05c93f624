// Stand-in for Google Cloud Messaging's GoogleCloudMessaging and the GCM service behind it: register hands this app a token for its sender ids; a message a server sends to that token (send) reaches the app's GCM receiver as the RECEIVE broadcast, on the main thread, as the service delivers it.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;
    /** The service's side: token -> the app instance that holds it, and the sender ids it was registered for. */
    private static final Map<String, GoogleCloudMessaging> devices = new HashMap<String, GoogleCloudMessaging>();
    private static final Map<String, String> senders = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();
    private final Context context;
    /** Sender ids -> this app's token for them. */
    private final Map<String, String> tokens = new HashMap<String, String>();

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    // One per application.
    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        return instance;
    }

    // The same sender ids get the same token again.
    public String register(String... senderIds) throws IOException {
        StringBuilder key = new StringBuilder();
        for (String id : senderIds) {
            if (id == null || id.trim().isEmpty())
                throw new IOException("INVALID_SENDER");
            key.append(key.length() > 0 ? "," : "").append(id);
        }
        if (key.length() == 0)
            throw new IOException("INVALID_SENDER");
        synchronized (GoogleCloudMessaging.class) {
            String token = tokens.get(key.toString());
            if (token == null) {
                token = new BigInteger(160, random).toString(36);
                tokens.put(key.toString(), token);
                devices.put(token, this);
                senders.put(token, key.toString());
            }
            return token;
        }
    }

    /** The GCM service's send: the data reaches the app that holds the token; false when no app does (NotRegistered). */
    public static boolean send(String token, Map<String, String> data) {
        final GoogleCloudMessaging device;
        final Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        synchronized (GoogleCloudMessaging.class) {
            device = token == null ? null : devices.get(token);
            if (device == null)
                return false;
            message.putExtra("from", senders.get(token));
        }
        message.setPackage(device.context.getPackageName());
        for (Map.Entry<String, String> e : data.entrySet())
            message.putExtra(e.getKey(), e.getValue());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                device.context.sendBroadcast(message);
            }
        });
        return true;
    }
}
