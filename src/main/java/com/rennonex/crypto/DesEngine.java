/*
 * Exposes one single-DES key as the 16 rounds alone, on 64-bit blocks held as longs, built on the
 * platform's DES/ECB/NoPadding ciphers. Each block call undoes the cipher's own permutations
 * around a single doFinal, using the same permute and byte helpers that callers use.
 */
package com.rennonex.crypto;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One single-DES key. encryptBlock/decryptBlock run the 16 rounds only: the caller applies
 * INITIAL_PERMUTATION before and FINAL_PERMUTATION after, so chained engines permute once.
 */
public class DesEngine {
	/** Bit positions, 1 = most significant bit of the 64-bit block. */
	public static final byte[] INITIAL_PERMUTATION = {
		58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4,
		62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8,
		57, 49, 41, 33, 25, 17, 9, 1, 59, 51, 43, 35, 27, 19, 11, 3,
		61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7 };
	/**
	 * Inverse of INITIAL_PERMUTATION, filled by the static block: IP puts source bit 58 at output
	 * position 1, so FP puts source bit 1 at output position 58.
	 */
	public static final byte[] FINAL_PERMUTATION = new byte[64];
	static {
		for (int i = 0; i < 64; i++)
			FINAL_PERMUTATION[INITIAL_PERMUTATION[i] - 1] = (byte) (i + 1);
	}

	private final byte[] key;
	private final Cipher encryptor, decryptor;

	public DesEngine(long key) {
		this.key = new byte[8];
		longToBytes(key, this.key, 0, 8);
		try {
			SecretKeySpec spec = new SecretKeySpec(this.key, "DES");
			encryptor = Cipher.getInstance("DES/ECB/NoPadding");
			encryptor.init(Cipher.ENCRYPT_MODE, spec);
			decryptor = Cipher.getInstance("DES/ECB/NoPadding");
			decryptor.init(Cipher.DECRYPT_MODE, spec);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public byte[] getKey() {
		return key;
	}

	public long encryptBlock(long data) {
		return rounds(encryptor, data);
	}

	public long decryptBlock(long data) {
		return rounds(decryptor, data);
	}

	// DES(x) = FP(rounds(IP(x))), so rounds(y) = IP(DES(FP(y))).
	private static long rounds(Cipher cipher, long data) {
		byte[] block = new byte[8];
		longToBytes(permute(data, FINAL_PERMUTATION), block, 0, 8);
		try {
			// Every call on this engine shares one Cipher per direction, so doFinal is serialized
			// per cipher.
			synchronized (cipher) {
				block = cipher.doFinal(block);
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e.toString());
		}
		return permute(bytesToLong(block, 0, 8), INITIAL_PERMUTATION);
	}

	/**
	 * Fills the result from the top bit down: entry t copies bit t of data, counted from 1 at the
	 * most significant end, so the table {64} yields data & 1.
	 */
	public static long permute(long data, byte[] table) {
		long result = 0;
		for (int i = 0; i < table.length; i++)
			result = (result << 1) | ((data >>> (64 - table[i])) & 1);
		return result;
	}

	public static long bytesToLong(byte[] bytes, int offset, int count) {
		long result = 0;
		for (int i = 0; i < count; i++)
			result = (result << 8) | (bytes[offset + i] & 0xff);
		return result;
	}

	/**
	 * Big-endian inverse of bytesToLong: the lowest byte lands at offset + count - 1, and with
	 * count below 8 the high bytes are dropped.
	 */
	public static void longToBytes(long value, byte[] bytes, int offset, int count) {
		for (int i = count - 1; i >= 0; i--) {
			bytes[offset + i] = (byte) value;
			value >>>= 8;
		}
	}
}
