/*
 * Gives an object a string identifier through getIdentifier.
 */
package com.rennonex.k.facebook.callbacks;

public interface Identifiable{

    public String getIdentifier();
}
