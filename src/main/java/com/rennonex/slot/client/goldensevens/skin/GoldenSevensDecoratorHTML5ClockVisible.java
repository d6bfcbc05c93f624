/*
 * Attaches a position of 1091, 54 to the highlight group layer registered by the base layout, and
 * replaces the background with its own image. The client adds it only when the "showclock"
 * property is exactly "1", with priority 400101.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class GoldenSevensDecoratorHTML5ClockVisible extends PassThroughSkin{

	public GoldenSevensDecoratorHTML5ClockVisible(int priority) {
		super(priority);
	}
	
	@Override
	public ContainerDescriptor a(ContainerDescriptor desc, HandlerChain ctx) {
		// Attaches to the highlight group created in GoldenSevensDecorator's layout; the returned
		// container is passed on unchanged.
		ContainerDescriptor devil = desc.addBuildable(GameView.componentIdHighlightGroup, PositionDescriptor.create()
				  .setX(1091) 
				  .setY(54));
		return devil;	
	}
	
	@Override 
	public Descriptor2 a(Descriptor2 arg0, HandlerChain ctx)
	{
		return ImageDescriptor2.create().setImageFile( "game/game_sg.jpg").setPosition(0, 0);
	}
}
