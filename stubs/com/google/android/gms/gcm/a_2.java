// Stand-in for Google Cloud Messaging's GoogleCloudMessaging (obfuscated name kept): the GCM service is not available, so registration fails.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class a_2 {
    private static a_2 instance;

    // getInstance
    public static synchronized a_2 a(Context context) {
        if (instance == null)
            instance = new a_2();
        return instance;
    }

    // register
    public String a(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
