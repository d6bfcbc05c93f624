/*
 * Hears each session outcome by code, as a success, a cancel or an error with resource keys.
 */
package com.rennonex.k.facebook;

public interface FacebookListener {

    public void onSuccess(int code);
    
    public void onCancel(int code);
    
    public void onError(int code, String keyMessage, String msg);
}
