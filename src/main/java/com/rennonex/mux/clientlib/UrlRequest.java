/*
 * Fetches a URL on a background thread and lets the caller wait up to a timeout for the whole
 * body. awaitResponse starts the thread and polls response under the lock, while run reads the
 * stream into a doubling buffer and then publishes a copy and notifies. A read error publishes an
 * empty array, which awaitResponse turns into null, the same result as a timeout.
 */
package com.rennonex.mux.clientlib;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class UrlRequest implements Runnable {
    /**
     * Hexadecimal digit strings, indexed by values 0 to 15.
     */
    static final String[] HEX_DIGITS = new String[]{
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F"};
    /**
     * Shared counter that gives each new request the next id, starting at 0.
     */
    static int instanceCount = 0;
    String url;
    /**
     * When false, the request asks the server to close the connection after replying.
     */
    boolean keepAlive;
    int id;
    Object lock;
    byte[] response;

    UrlRequest(String url) {
        this(url, false);
    }

    UrlRequest(String url, boolean keepAlive) {
        this.url = url;
        this.keepAlive = keepAlive;
        this.id = instanceCount++;
        this.lock = new Object();
        this.response = null;
    }

    /**
     * Returns the body, or null on timeout, read error or an empty body.
     */
    byte[] awaitResponse(int timeout) {
        long deadline = System.currentTimeMillis() + (long)timeout;
        Thread thread = new Thread(this, "UrlRequest");
        thread.start();

        byte[] result = null;
        do {
            synchronized(this.lock) {
                if(this.response != null) {
                    result = this.response;
                } else {
                    long remaining = deadline - System.currentTimeMillis();
                    if(remaining > 0L) {
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                        }

                        try {
                            // The wait uses the time remaining as computed before the 200 ms
                            // sleep, so with a timeout of 1000 and no reply the call returns after
                            // about 1200 ms.
                            this.lock.wait(remaining);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        } while(result == null && System.currentTimeMillis() < deadline);

        return result != null && result.length != 0?result:null;
    }

    @Override
    public void run() {
        // Starts at 1000 bytes and doubles whenever it fills, so a 2500-byte body grows it to 2000
        // and then to 4000.
        byte[] buffer = new byte[1000];
        InputStream input = null;

        try {
            URL target = new URL(this.url);
            URLConnection connection = target.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setUseCaches(false);
            if(!this.keepAlive) {
                connection.setRequestProperty("Connection", "close");
            }

            connection.connect();
            input = connection.getInputStream();
            int length = 0;

            while(true) {
                int read = input.read(buffer, length, buffer.length - length);
                if(read < 0) {
                    input.close();
                    // An empty body publishes nothing, so the waiter runs until its deadline and
                    // then returns null.
                    if(length <= 0) {
                        return;
                    }

                    synchronized(this.lock) {
                        // Copies exactly length bytes, so the published array has no unused tail.
                        this.response = new byte[length];

                        for(int i = 0; i < length; ++i) {
                            this.response[i] = buffer[i];
                        }

                        this.lock.notifyAll();
                        return;
                    }
                }

                length += read;
                if(length == buffer.length) {
                    byte[] grown = new byte[length * 2];

                    for(int i = 0; i < length; ++i) {
                        grown[i] = buffer[i];
                    }

                    buffer = grown;
                }
            }
        } catch (IOException e) {
            if(input != null) {
                try {
                    input.close();
                } catch (IOException closeError) {
                }
            }

            synchronized(this.lock) {
                // Publishing an empty array wakes the waiter at once instead of leaving it to time
                // out.
                this.response = new byte[0];
                this.lock.notifyAll();
            }
        }
    }
}
