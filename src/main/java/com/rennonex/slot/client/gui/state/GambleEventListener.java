/*
 * Callback contract with three event hooks, each given an int index.
 */
package com.rennonex.slot.client.gui.state;

public interface GambleEventListener
{
	void onFirstEvent(int index);
	void onSecondEvent(int index);
	void onThirdEvent(int index);
}
