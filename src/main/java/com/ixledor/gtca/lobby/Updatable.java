/*
 * Declares two no-argument callbacks, onShow and onHide, for implementers.
 */
package com.ixledor.gtca.lobby;

public interface Updatable {

    public void onShow();
	
    public void onHide();	
}
