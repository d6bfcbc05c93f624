/*
 * Checks TripleDesCipher against the platform's DESede cipher. For seeded random keys, data and
 * counters, it builds the expected ciphertext from ECB and CBC Cipher instances, compares, then
 * decrypts back. A second test checks that the constructor leaves an over-long key array as given.
 */
package com.rennonex.crypto;

import static org.junit.Assert.assertArrayEquals;

import java.util.Random;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

/** The mux session cipher must be standard 3DES (EDE, CBC) so a server can decrypt it. */
public class TripleDesCipherTest {

    @Test
    public void matchesStandardDesedeCbc() throws Exception {
        // A fixed seed, so every run checks the same 20 cases, with data of 0 to 39 bytes.
        Random random = new Random(7);
        for (int n = 0; n < 20; n++) {
            byte[] key = new byte[24];
            random.nextBytes(key);
            byte[] data = new byte[random.nextInt(40)];
            random.nextBytes(data);
            int iv = random.nextInt();
            TripleDesCipher cipher = new TripleDesCipher(key);
            byte[] encrypted = cipher.encrypt(data, iv);

            // The counter, encrypted once, is the CBC vector; padding bytes hold the pad length.
            SecretKeySpec spec = new SecretKeySpec(key, "DESede");
            Cipher ecb = Cipher.getInstance("DESede/ECB/NoPadding");
            ecb.init(Cipher.ENCRYPT_MODE, spec);
            byte[] ivBytes = new byte[8];
            DesEngine.longToBytes(iv, ivBytes, 0, 8);
            Cipher cbc = Cipher.getInstance("DESede/CBC/NoPadding");
            cbc.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(ecb.doFinal(ivBytes)));
            // Rounds up past the length, so padding is always 1 to 8 bytes: 13 bytes pad to 16
            // with three 3s, and 16 bytes pad to 24 with eight 8s.
            byte[] padded = new byte[(data.length + 8) / 8 * 8];
            for (int i = 0; i < padded.length; i++)
                padded[i] = i < data.length ? data[i] : (byte) (padded.length - data.length);
            assertArrayEquals(cbc.doFinal(padded), encrypted);
            assertArrayEquals(data, cipher.decrypt(encrypted, iv));
        }
    }

    @Test
    public void aLongerKeyIsLeftAsTheCallerGaveIt() {
        // 32 bytes, more than the 24 that DESede uses.
        byte[] key = new byte[32];
        new Random(3).nextBytes(key);
        byte[] given = key.clone();
        new TripleDesCipher(key);
        assertArrayEquals(given, key);
    }
}
