/*
 * Callbacks a reel fires at spin start, per symbol, and spin end.
 */
package com.rennonex.slot.client.gui.components.reels;

public interface ReelListener
{
	public void onSpinStart(AbstractReel reel);
	public void onSymbol(AbstractReel reel, char s, int index);
	public void onSpinEnd(AbstractReel reel);
}
