package com.rennonex.crypto;

import java.math.BigInteger;

public class RsaKey {
	public final boolean withPadding;
	public final BigInteger exponent, modulus;

	public RsaKey(BigInteger expo, BigInteger mod, boolean padding) {
		this.withPadding = padding;
		this.exponent = expo;
		this.modulus = mod;
	}

   	public int getMaxInputSize() {
		return (modulus.bitLength() - 1) / 8;
	}

   	public void encryptToHex(StringBuffer stringBuf, BlockCipher cipher) {
		byte[] input = new byte[getMaxInputSize()];
		byte[] output = new byte[getOutputSize()];
		cipher.getKey(input);
		processBlock(input, 0, output, 0);
		for (int i = 0; i < output.length; i++) {
			int byt = output[i] & 0xff;
	     	stringBuf.append("0123456789ABCDEF".charAt(byt / 16));
     		stringBuf.append("0123456789ABCDEF".charAt(byt % 16));
		}
   	}

	/** convert an array of bytes
	 *
	 *  @param in the input buffer
	 *  @param inOff the offset into the in buffer where the data starts
	 *  @param out the output buffer
	 *  @param outOff the offset into the out buffer where the data starts
	 */
   	public void processBlock(
		byte[]	in,
		int		inOff,
		byte[]	out,
		int		outOff)
	{
		//
		// we pad the input and strip leading zeros
		//
		int maxBytes = getMaxInputSize();
		if (inOff != 0  ||  in.length != maxBytes) {
		    byte[] paddedIn = new byte[maxBytes];
		    System.arraycopy(in, inOff, paddedIn, 0, maxBytes);
		    in = paddedIn;
		}
		BigInteger msibInt = new BigInteger(1, in);
		byte[] msig = msibInt.modPow(exponent, modulus).toByteArray();
		if (msig.length >= maxBytes + 1) {
		    System.arraycopy(msig, msig.length - (maxBytes + 1), out, outOff, maxBytes + 1);
		}
		else { // zero pad
		    System.arraycopy(msig, 0, out, (outOff + (maxBytes + 1)) - msig.length, msig.length);
		    for (int i = (maxBytes - msig.length); i >= 0; i--) {
		        out[outOff + i] = 0;
		    }
		}
	}

	public int getOutputSize() {
		return getMaxInputSize() + 1;
   	}
}
