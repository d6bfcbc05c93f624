package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;
import com.rennonex.ui.descriptor.ContainerDescriptor;

/**
 * Decorator that runs Sizzling Hot without its game logo.
 */
public class SizzlingHotDecoratorWithoutGameLogo extends PassThroughSkin 
{
	
	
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
	 * Adjusts the view for the thin client console's logo component.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain handlers)
	{		
		return builder.setPadding(DecoratorThinClientConsole.logoId);
	}
}
