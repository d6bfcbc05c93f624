/*
 * Big gamble decorator with a 1268 by 785 base area and a base X of half the reserved height,
 * rounded down.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.widget.IntRect;

public class DecoratorBigGambleDynScreens extends DecoratorBigGamble {

	public DecoratorBigGambleDynScreens(IntRect screen, int layer) {
		super(screen, layer);
	}

	@Override
	protected int getBaseWidth()
	{
		return 1268;
	}

	@Override
	protected int getBaseHeight()
	{
		return 785;
	}
	
	@Override
	protected int getBaseX() {
		return ScreenLayoutSkin.reservedHeight() / 2;
	}
	
	
}
