/*
 * Callback interface for a display's item clicks, formatter changes, scrolling and closing.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.ui.loader.NumberFormatter;

/**
 * Listener for display events.
 */
public interface DisplayCallback
{
	
	public void onItemClicked(ValueSource entry);
	public void onItemChanged(NumberFormatter formatter);
	public void onScrolled(int x, int y);
	public void onClosed();

}
