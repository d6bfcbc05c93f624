package com.rennonex.crypto;

/**
 ***********************************************************
 *
 * Base class for a block cipher that can encrypt and
 * decrypt byte arrays.
 *
 ***********************************************************
 */
public abstract class BlockCipher {
//======================================
//
// attributes
//
//======================================
   protected boolean initialized = false;

//======================================
//
// constructors
//
//======================================
   BlockCipher() {}

//======================================
//
// accessors
//
//======================================
    public String getAlgorithm() {
        return null;
    }

    //------------------------------------------
    /**
    *    Copy the key into the destination array.
    *
    *    @param	dest		The destination byte array
    */
    public abstract void getKey(byte[] dest);

    //------------------------------------------
    /**
    *    Encrypt the input data.
    *
    *    @param	src		The source byte array
    *
    *    @param	initVector	Initialisation vector
    */
    public abstract byte[] encrypt(byte[] src, int initVector);


    //------------------------------------------
    /**
    *    Decrypt the input data.
    *
    *    @param	src		The source byte array
    *
    *    @param	initVector	Initialisation vector
    */
    public abstract byte[] decrypt(byte[] src, int initVector);

}
