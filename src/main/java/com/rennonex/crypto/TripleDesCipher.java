package com.rennonex.crypto;

/**
 ***********************************************************
 * Use 3 DES engines to operate on byte strings.
 * Keys shorter than 24 bytes are padded with zeros.
 ***********************************************************
 */

public class TripleDesCipher extends BlockCipher {
//======================================
//
// attributes
//
//======================================
	private final DesEngine des1, des2, des3;

//======================================
//
// constructors
//
//======================================
    public TripleDesCipher(byte[] keyprim) {
        byte[] key;
        //
        // Make sure key length is adequate
	    //
        if (keyprim.length == 0)
            throw new ArrayIndexOutOfBoundsException("Creating a zero-length triple-DES key");

        //
        //	Start with 3 keys
        //
        if (keyprim.length < 24) {
            key = new byte[24];
            System.arraycopy(keyprim, 0, key, 0, keyprim.length);
        } else
            key = keyprim.clone();
		//
		// if the bytes beyond 24 are not all zero, use the last 24 bytes
		//
		if (key.length > 24  &&  !isAllZero(key, 24, key.length - 24))
			System.arraycopy(key, key.length - 24, key, 0, 24);

        //
        //	Create the three DES engines
        //
	    des1 = new DesEngine(DesEngine.bytesToLong(key, 0, 8));
        des2 = new DesEngine(DesEngine.bytesToLong(key, 8, 8));
        des3 = new DesEngine(DesEngine.bytesToLong(key, 16, 8));
   	}

//======================================
//
// private methods
//
//======================================
    //------------------------------------------
    /**
	 *	Perform TripleDES encryption on the input value 'data'
	 *
	 *	@args	data	The data (to be processed) that is converted
	 *					to a long integer.
	 *
     */
    private long encryptBlock(long data)
    {
    	data = DesEngine.permute(data, DesEngine.INITIAL_PERMUTATION);
        long val = des1.encryptBlock(data);
        val = des2.decryptBlock(val);
        val = des3.encryptBlock(val);
    	return DesEngine.permute(val, DesEngine.FINAL_PERMUTATION);
    }


    //------------------------------------------
    /**
	 * Perform the actual triple-DES encryption in CBC mode
	 *
	 * @param	inData
	 * @param	outData
	 * @param	initVector	Initialisation vector for CBC
     */

    private void encryptCbc(byte[] inData, byte[] outData, long initVector)
    {
        long val;
        long data;

        //
        //  Uses an initial vector: performs encryption with that
        //
        data = encryptBlock(initVector);

		//
	    // Perform the encryption
	    //
		for (int i = 0;
			i + 7 < inData.length  &&  i + 7 < outData.length;
			i += 8) {
        	val = DesEngine.bytesToLong(inData, i, 8);
        	data = encryptBlock(data ^ val);
        	DesEngine.longToBytes(data, outData, i, 8);
    	}
    }


    //------------------------------------------
    /**
    *    Return true if all the _len_ bytes in 'bytes', starting at
    *    'pos', are zero.
    */
	private static boolean isAllZero(byte[] bytes, int pos, int len) {
		for (int i = 0; i < len; i++) {
			if (bytes[pos + i] != 0)
				return false;
		}
		return true;
	}

    //------------------------------------------
    /**
	 *	Perform TripleDES decryption on the input value 'data'
	 *
	 *	@args	data	The data (to be processed) that is converted
	 *					to a long integer.
     */
    private long decryptBlock(long data)
    {
    	data = DesEngine.permute(data, DesEngine.INITIAL_PERMUTATION);
        long val = des3.decryptBlock(data);
        val = des2.encryptBlock(val);
        val = des1.decryptBlock(val);
    	return DesEngine.permute(val, DesEngine.FINAL_PERMUTATION);
    }


    //------------------------------------------
    /**
	 * Perform the actual triple-DES decryption in CBC mode
	 *
	 * @param	inData
	 * @param	outData
	 * @param	initVector	Initialisation vector for CBC
     */

    private void decryptCbc(byte[] inData, byte[] outData, long initVector)
    {
         long val;
         long data;
         //
         //  Uses an initial vector: performs encryption with that
	     //
	     data = encryptBlock(initVector);

		//
		// Perform the decryption
		//
		for (int i = 0;
			i + 7 < outData.length  &&  i + 7 < inData.length;
			i += 8) {
       	    val = DesEngine.bytesToLong(inData, i, 8);
            DesEngine.longToBytes(data ^ decryptBlock(val), outData, i, 8);
            data = val;
		}
    }


//======================================
//
// public methods
//
//======================================
    //------------------------------------------
    /**
	 *	Copies the 24-byte key into dest
     */
    @Override
    public void getKey(byte[] dest) {
		//
		// only if dest has room for the whole key
	    //
    	if (dest.length >= 24) {
        	System.arraycopy(des1.getKey(), 0, dest, 0, 8);
        	System.arraycopy(des2.getKey(), 0, dest, 8, 8);
        	System.arraycopy(des3.getKey(), 0, dest, 16, 8);
		}
    }


    //------------------------------------------
    /**
    *	Perform 3DES encryption on the input
	 *
	 * @param	data		What to encode
	 *
	 * @args	initVector	Initialisation vector for CBC
     */
    @Override
    public byte[] encrypt(byte[] data, int initVector)
    {
       	int maxLen = getPaddedLength(data);
       	byte[] dst = new byte[maxLen];
       	int pad = dst.length - data.length;
       	//
       	// Pad with bytes holding the padding length
       	//
       	for (int i = 0; i < dst.length; i++) {
         	dst[i] = i < data.length  ? data[i] : (byte) pad;
       	}
       	//
       	// encrypt in place in CBC mode
       	//
       	encryptCbc(dst, dst, initVector);
        return dst;
    }

    public int getPaddedLength(byte[] decrypted)
    {
    	return ((decrypted.length + 1 + 7) / 8) * 8;
    }

    //------------------------------------------
    /**
	 *	Perform 3DES decryption on the input
	 *
	 * @param	data	What to decode
	 *
	 * @param	initVector	Initialisation vector for CBC
     */
    @Override
    public byte[] decrypt(byte[] data, int initVector)
    {
        int leng = data.length / 8 * 8;
		byte[] dst = new byte[leng];
	    decryptCbc(data, dst, initVector);
		//
		// strip the padding; an invalid padding byte yields an empty result
		//
		leng = 0;
		if (dst.length > 0) {
			int padding = dst[dst.length - 1];
			if (padding > 0  &&  padding <= 8  &&  dst.length > padding) {
				leng = dst.length - padding;
			}
		}
		byte[] dst2 = new byte[leng];
		for (int i = 0; i < leng; i++) {
			dst2[i] = dst[i];
		}
        return dst2;
    }

}
