/*
 * Receives a result object and a socket object, both untyped.
 */
package com.rennonex.k.facebook.callbacks;

public interface PairCallback {

    public void onPair(Object result, Object socket);

}
