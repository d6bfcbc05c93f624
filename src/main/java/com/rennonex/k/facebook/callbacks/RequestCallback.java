/*
 * Takes a game, an action and a data string, plus the PairCallback that answers the request.
 */
package com.rennonex.k.facebook.callbacks;

public interface RequestCallback {

    public void onRequest(String game, String action, String data, PairCallback callback);

}
