/*
 * Container view whose update, layout and reset do nothing and whose queries return 0, not
 * finished and not active.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.ui.widget.Container;

/**
 * View whose methods do nothing.
 */
class NoOpView
	extends Container
{

	public NoOpView(ClientCasinoStandardApplet applet, Container manager)
	{
		// Both arguments are ignored and no parent is passed to the superclass.
		super();
	}
	
	public void update()
	{}
	
	public void setLayout(boolean first, int columns, double acceleration)
	{}
	
	public double getValue()
	{
		return 0;
	}

	public boolean isFinished()
	{
		return false;
	}

	public boolean isActive()
	{
		return false;
	}

	public void reset()
	{}

}
