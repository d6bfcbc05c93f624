/*
 * Receives a raw success response, a keyed result with its ErrorState, or failure data.
 */
package com.rennonex.k.facebook.callbacks;

import com.rennonex.core2.ErrorState;

public interface ResultCallback {

    public void onSuccess(String response);

    public void onResult(String key, ErrorState state);
    
    public void onFailure(String data);
}
