/*
 * Reads at most 100 bytes with a single read call and decodes them with the platform charset; end
 * of stream gives an empty string.
 */
package com.rennonex.downloader;

import java.io.IOException;
import java.io.InputStream;

public class StreamReader {
    public static String readString(InputStream stream) throws IOException {
        byte[] buffer = new byte[100];
        int len = stream.read(buffer, 0, buffer.length);
        if (len < 0) {
            return "";
        }

        return new String(buffer, 0, len);
    }
}
