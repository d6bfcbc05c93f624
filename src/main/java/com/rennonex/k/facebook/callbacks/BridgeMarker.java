/*
 * Declares no methods and serves as a type tag, as for AbstractCommand's result callback.
 */
package com.rennonex.k.facebook.callbacks;

public interface BridgeMarker {

}
