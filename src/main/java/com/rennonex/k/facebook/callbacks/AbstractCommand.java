/*
 * Base for a command that sends one message or many and reports whether it is connected. It holds
 * a request sender, a result callback, an error callback and a client, all given at construction,
 * for subclasses to use. The result callback has the BridgeMarker type, which declares no methods.
 */
package com.rennonex.k.facebook.callbacks;

import com.rennonex.http.RequestListener;
import com.rennonex.http.ResponseCallback;

public abstract class AbstractCommand implements ResponseCallback{

    protected ResultCallback errorCallback;
    
    protected RequestCallback sender;
    
    protected BridgeMarker resultCallback;

    protected RequestListener socket;
    
    public AbstractCommand(final RequestCallback sender, final BridgeMarker callback, final ResultCallback errorCallback,
            RequestListener client) {
        
        this.sender = sender;
        resultCallback = callback;
        this.errorCallback = errorCallback;
        this.socket = client;
    }
    
    abstract public void send(final String message);

    abstract public void sendAll(final String[] messages, final MapCallback multiCallback);

    abstract public boolean isConnected();
}
