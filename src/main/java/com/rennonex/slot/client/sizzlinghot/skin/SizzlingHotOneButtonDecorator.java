package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.DecoratorOneButton;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

/**
 * Decorator that adapts Sizzling Hot to the one-button layout.
 */
public class SizzlingHotOneButtonDecorator extends PassThroughSkin 
{
		
	/**
	 * layer is passed unchanged to PassThroughSkin.
	 */
	public SizzlingHotOneButtonDecorator(int layer)
	{
		super(layer);
	}
	
	/**
	 * Pick out only the game's own part of the group.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor cd, HandlerChain handlers) 
	{
		// Returns only the child under SIZZLING_VIEW_ID in place of the whole group, so that child's
		// siblings are not passed on.
		return cd.getChild(SizzlingHotGameState.SIZZLING_VIEW_ID);
	}
	
	/**
	 * Moves the one-button top frame to y = 820.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain handlers)
	{  
		// Only y is set on the new position. Anything else about the top frame's state is left to
		// PositionDescriptor.create().
		return builder.applyModifier(DecoratorOneButton.topFrameId, PositionDescriptor.create().setY(820));
	}
}
