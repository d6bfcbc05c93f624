/*
 * Moves the gamble view into the big screen area. a takes the componentIdTen child and adds a new
 * sub-container on that layer. g wraps each descriptor in a ScaledBuilder sized from the
 * DecoratorBigScreen helpers.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.ScaledBuilder;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.IntRect;

/**
 * Shows the gamble screen in the big screen area, scaled to fit.
 */

public class DecoratorBigGamble extends DecoratorBigScreen {

	/**
	 * Integer.MAX_VALUE goes in as the layer, and the two-argument constructor reuses it as
	 * maxWidth.
	 */
	public DecoratorBigGamble(IntRect screen) {
		this(screen, Integer.MAX_VALUE);
	}

	public DecoratorBigGamble(IntRect screen, int layer) {
		this(screen, Integer.MAX_VALUE, layer);
	}
	
	public DecoratorBigGamble(IntRect screen, int maxWidth, int layer) {
		super(screen, maxWidth, layer);
		
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor cd, HandlerChain handlers)
	{
		return 	cd.getChild(GameView.componentIdTen)
				.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTen));
	}
	
	@Override
	public Descriptor2 g(Descriptor2 view2, HandlerChain handlers)
	{
		return ScaledBuilder.create().setPosition(getOffsetX(),getBaseX()).replaceWith(view2).setScale(getClampedWidth(), getBaseHeight());	
	}
}
