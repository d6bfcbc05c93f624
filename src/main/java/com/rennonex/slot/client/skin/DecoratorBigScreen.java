/*
 * Holds the screen rectangle and a width cap, and derives a clamped width and centring offset from
 * a base area that subclasses override.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.widget.IntRect;

public class DecoratorBigScreen extends PassThroughSkin {
	
	final IntRect screen;
	final int maxWidth;
	
	public DecoratorBigScreen(IntRect

			screen, int layer) {
		this(screen, Integer.MAX_VALUE, layer);
	}

	public DecoratorBigScreen(IntRect screen, int maxWidth, int layer) {
		super(layer);
		this.screen = screen;
		this.maxWidth = maxWidth;
	}

	protected int getBaseWidth()
	{
		return 1536;
	}
	
	protected int getBaseHeight()
	{
		return 835;
	}

	protected int getBaseX() 
	{
		return 0;
	}
	
	final int getClampedWidth()
	{		
		return Math.min(Math.min(screen.width,getBaseWidth()),maxWidth);
	}

	final int getOffsetX()
	{
		// Width 1920 clamps to 1536, giving screen.x + 192; a narrower screen gets no offset.
		return screen.x+Math.max(0,(screen.width-getClampedWidth())/2);
	}

}
