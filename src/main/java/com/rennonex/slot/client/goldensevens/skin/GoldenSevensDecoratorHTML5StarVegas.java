/*
 * Places the highlight group layer at 1091, 54, the same position the clock variant uses, but
 * keeps the background. The client adds it with priority 400101 when "starvegas" is allowed.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class GoldenSevensDecoratorHTML5StarVegas extends PassThroughSkin {

	public GoldenSevensDecoratorHTML5StarVegas(int priority)
	{
		super(priority);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor desc, HandlerChain ctx) {
		ContainerDescriptor devil = desc.addBuildable(GameView.componentIdHighlightGroup, PositionDescriptor.create()
				  .setX(1091) 
				  .setY(54));
		return devil;	
	}

}
