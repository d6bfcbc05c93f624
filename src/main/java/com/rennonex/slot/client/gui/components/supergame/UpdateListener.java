package com.rennonex.slot.client.gui.components.supergame;

/**
 * Notified by SuperGameDefault.run(). Listeners may add or remove themselves inside tick().
 */
public interface UpdateListener {
	
	/** for delayed callbacks from WinCountAnimator and elsewhere */
	public void tick();

}
