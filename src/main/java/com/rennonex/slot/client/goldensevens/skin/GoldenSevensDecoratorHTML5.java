/*
 * Adjusts the gamble descriptor for the HTML5 variant: a single-button gamble descriptor loses its
 * base image and gains a right-bottom text area in the default mode. Every other descriptor is
 * returned unchanged.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class GoldenSevensDecoratorHTML5 extends PassThroughSkin {

	public GoldenSevensDecoratorHTML5(int priority)
	{
		// The client passes 400100 here.
		super(priority);
	}
		
	@Override
	public Descriptor2 g(Descriptor2 d, HandlerChain ctx)
	{
		if(d instanceof GambleSingleButtonDescriptor)
		{
			((GambleSingleButtonDescriptor)d).setBaseImage(null)
						.addDescriptorAt(AbstractComponent.DEFAULT_MODE, DynamicTextAreaDescriptor.create()
																			.setPosition(0,643)
																			.setHorizontalAlign(HAlign.RIGHT)
																			.setVerticalAlign(VAlign.BOTTOM)
																			.setMargins(18,18,0,0)); 
		}
		return d;
	}
}
