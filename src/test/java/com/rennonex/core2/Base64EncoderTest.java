package com.rennonex.core2;

import static org.junit.Assert.assertEquals;

import java.util.Base64;
import org.junit.Test;

/** The web socket handshake key is Base64: each padding branch must match the standard encoding. */
public class Base64EncoderTest {

    @Test
    public void encodesLikeTheStandardForEveryPadding() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 0x00, 0x41, 0x7f, (byte) 0x80, 0x10};
        for (int n = 0; n <= data.length; n++) {
            byte[] part = java.util.Arrays.copyOf(data, n);
            assertEquals(Base64.getEncoder().encodeToString(part), Base64Encoder.encode(part));
        }
    }
}
