/*
 * Receives a map from string keys to Pair2 values together with an ErrorState.
 */
package com.rennonex.k.facebook.callbacks;

import com.rennonex.core2.ErrorState;

import java.util.HashMap;

public interface MapCallback {

    public void onMap(HashMap<String, Pair2> resultsMap, ErrorState state);

}
