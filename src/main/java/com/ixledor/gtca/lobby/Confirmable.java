/*
 * Declares two no-argument callbacks, onConfirm and onDismiss, for implementers.
 */
package com.ixledor.gtca.lobby;

public interface Confirmable {
	
	public void onConfirm();
	public void onDismiss();
}
